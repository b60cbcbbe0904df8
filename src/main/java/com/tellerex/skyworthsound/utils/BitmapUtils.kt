package com.tellerex.skyworthsound.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.view.View
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

    /**
     * The bitmap scaled to width x height pixels.
     */
    @JvmStatic
    fun zoomBitmap(bitmap: Bitmap, width: Double, height: Double): Bitmap {
        val matrix = Matrix()
        matrix.postScale((width / bitmap.width).toFloat(), (height / bitmap.height).toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * What the view shows, drawn into a bitmap of its size.
     */
    @JvmStatic
    fun createBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Writes the bitmap as name.png into the app's pictures folder and returns its file Uri.
     */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, name: String): Uri {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir, "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }
}
