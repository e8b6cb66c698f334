/*
 * Stores and fetches text files by path, either as whole text or as Java properties key/value
 * pairs. Writers first create any missing parent directories and the file itself, while readers
 * return the given default or an empty string for a missing file. The key write loads every
 * existing pair, sets one key and rewrites the file, so the other keys survive. add appends by
 * reading the full text and writing it all back.
 */
package talrezo.file

import java.io.BufferedWriter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.util.Properties

object File {

    private fun createFile(file: java.io.File) {
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
    }

    fun read(filePath: String, key: String, default: String): String {
        val file = java.io.File(filePath)
        if (!file.exists()) return default
        val properties = Properties()
        FileInputStream(file).use { properties.load(it) }
        return properties.getProperty(key, default)
    }

    fun write(filePath: String, key: String, value: String) {
        val file = java.io.File(filePath)
        createFile(file)
        val properties = Properties()
        FileInputStream(file).use { properties.load(it) }
        properties.setProperty(key, value)
        FileOutputStream(file).use { properties.store(it, null) }
    }

    fun readLines(filePath: String): List<String> {
        // CRLF, CR and LF each end a line, and a
        // trailing newline adds a final empty string.
        return read(filePath).lines()
    }

    fun add(filePath: String, data: String) {
        write(filePath, read(filePath) + data)
    }

    fun write(filePath: String, data: String) {
        val file = java.io.File(filePath)
        createFile(file)
        // FileWriter truncates the file and uses the platform default charset, the same one
        // FileReader uses in read.
        val bw = BufferedWriter(FileWriter(file))
        bw.write(data)
        bw.close()
    }

    fun read(filePath: String): String {
        val file = java.io.File(filePath)
        if (!file.exists()) return ""
        val fr = FileReader(file)
        val buffer = CharArray(1024)
        val sb = StringBuffer("")
        while (true) {
            val len = fr.read(buffer)
            if (len == -1) {
                break
            }
            // Only len chars are taken, since a short final read leaves stale chars from the
            // previous read in the buffer.
            sb.append(String(buffer, 0, len))
        }
        fr.close()
        return sb.toString()
    }

}
