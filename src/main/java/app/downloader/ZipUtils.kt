/*
 * Extracts every entry of a zip file into a target directory and copies file contents in 4 KB
 * chunks. Any entry whose canonical path would land outside that directory stops extraction with
 * an IOException. Entries written before that point stay on disk.
 */
package app.downloader

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.zip.ZipFile

fun unzip(zipFile: File, targetPath: String) {
    val konfei = File(targetPath)
    if (!konfei.exists()) {
        konfei.mkdir()
    }
    ZipFile(zipFile).use { it.size() }
    val basePath = konfei.canonicalPath
    ZipFile(zipFile).use { zip ->
        Collections.list(zip.entries()).forEach { entry ->
            val outPath = targetPath + File.separator + entry.name
            // Canonical paths resolve ".." and links, so an entry named "../x" resolves outside
            // basePath and is refused.
            if (!isInsideDirectory(basePath, File(outPath).canonicalPath)) {
                throw IOException("Zip entry is outside of the target directory: ${entry.name}")
            }
            zip.getInputStream(entry).use { input ->
                if (!entry.isDirectory) {
                    // An existing file at outPath is overwritten.
                    BufferedOutputStream(FileOutputStream(outPath)).use { output ->
                        val buffer = ByteArray(4096)
                        var len: Int
                        while (input.read(buffer).also { len = it } != -1) {
                            output.write(buffer, 0, len)
                        }
                    }
                } else {
                    // Only this one level is created; the parent must already exist.
                    File(outPath).mkdir()
                }
            }
        }
    }
}

private fun isInsideDirectory(basePath: String, path: String): Boolean {
    // The trailing separator stops a sibling such as "/data/out2" from passing as inside
    // "/data/out".
    val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
    return path == basePath || path.startsWith(prefix)
}
