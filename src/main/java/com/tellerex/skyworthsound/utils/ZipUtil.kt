package com.tellerex.skyworthsound.utils

import cn.zennelia.base.utils.Logger
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtil {

    /**
     * Packs every file under srcPath (sub folders included, paths kept relative to srcPath) into
     * a new zip at zipPath. A failure is logged; the zip is then missing or incomplete.
     */
    fun zipFolder(srcPath: String, zipPath: String) {
        val src = File(srcPath)
        try {
            ZipOutputStream(FileOutputStream(zipPath)).use { zos ->
                src.walkTopDown().filter { it.isFile && it.path != zipPath }.forEach { file ->
                    zos.putNextEntry(ZipEntry(file.relativeTo(src).path))
                    file.inputStream().use { it.copyTo(zos) }
                    zos.closeEntry()
                }
            }
        } catch (e: Exception) {
            Logger.e("ZipUtil zipFolder failed: ${e.message}")
        }
    }
}
