/*
 * Demonstrates File on the folder in args[0]: a properties setting round trip, then writing,
 * appending and reading text.
 */
package talrezo.file

fun main(args: Array<String>) {
    val dir = args[0]
    File.write("$dir/app.properties", "user", "ada")
    println("setting: " + File.read("$dir/app.properties", "user", "none"))
    File.write("$dir/notes.txt", "a\r\nb")
    File.add("$dir/notes.txt", "\nc")
    println("text: " + File.read("$dir/notes.txt"))
    println("lines: " + File.readLines("$dir/notes.txt"))
}
