/*
 * Checks File against a JUnit temporary folder: property lookups with defaults, keeping keys on
 * save, whole-text reads, replacing and appending writes, line splitting and bare names.
 */
package talrezo.file

import java.io.File as JFile
import kotlin.test.Test
import kotlin.test.assertEquals
import org.junit.jupiter.api.io.TempDir

class FileTest {

    @TempDir
    lateinit var dir: JFile

    @Test
    fun readSetting() {
        assertEquals("d", File.read("$dir/none.properties", "k", "d"))
        JFile(dir, "a.properties").writeText("k=v\n")
        assertEquals("v", File.read("$dir/a.properties", "k", "d"))
        assertEquals("d", File.read("$dir/a.properties", "other", "d"))
    }

    @Test
    fun saveSettingKeepsOtherKeys() {
        File.write("$dir/sub/a.properties", "a", "1")
        // Counts this process's open descriptors under /proc/self/fd, so the later comparison
        // shows the second save leaves no handle open.
        val open = JFile("/proc/self/fd").list().size
        File.write("$dir/sub/a.properties", "b", "2")
        assertEquals("1", File.read("$dir/sub/a.properties", "a", "d"))
        assertEquals("2", File.read("$dir/sub/a.properties", "b", "d"))
        assertEquals(open, JFile("/proc/self/fd").list().size)
    }

    @Test
    fun readText() {
        assertEquals("", File.read("$dir/none.txt"))
        // A 3000-character text checks that the read returns the whole content, not just a prefix.
        val text = "x".repeat(3000)
        JFile(dir, "a.txt").writeText(text)
        assertEquals(text, File.read("$dir/a.txt"))
    }

    @Test
    fun writeReplaces() {
        File.write("$dir/sub/a.txt", "long old text")
        File.write("$dir/sub/a.txt", "new")
        assertEquals("new", File.read("$dir/sub/a.txt"))
    }

    @Test
    fun addCreatesThenAppends() {
        File.add("$dir/a.txt", "a")
        File.add("$dir/a.txt", "b")
        assertEquals("ab", File.read("$dir/a.txt"))
    }

    @Test
    fun readLinesTakesEachLineEndOnce() {
        // Mixes \r\n, lone \r and \n endings; the trailing \n yields a final empty string, giving
        // five elements.
        JFile(dir, "a.txt").writeText("a\r\nb\rc\nd\n")
        assertEquals(listOf("a", "b", "c", "d", ""), File.readLines("$dir/a.txt"))
    }

    @Test
    fun writeBareNameInCurrentFolder() {
        File.write("FileTest.txt", "hi")
        assertEquals("hi", File.read("FileTest.txt"))
        // Removes the file from the working directory, which @TempDir does not clean.
        JFile("FileTest.txt").delete()
    }
}
