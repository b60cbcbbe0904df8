package com.tellerex.skyworthsound.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.style.PictureSelectorStyle

/**
 * Crop step for PictureSelector: the chosen image is cut to its centred square and written to the
 * destination PictureSelector names, which then receives it as the crop result.
 */
class ImgCropLogic(private val context: Context, private val style: PictureSelectorStyle) {

    val cropEngine = CropFileEngine { fragment, srcUri, destinationUri, _, requestCode ->
        val resolver = context.contentResolver
        val src = resolver.openInputStream(srcUri)?.use { BitmapFactory.decodeStream(it) }
        if (src != null) {
            val size = minOf(src.width, src.height)
            val square = Bitmap.createBitmap(src, (src.width - size) / 2, (src.height - size) / 2, size, size)
            resolver.openOutputStream(destinationUri)?.use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        fragment.onActivityResult(
            requestCode,
            if (src != null) Activity.RESULT_OK else Activity.RESULT_CANCELED,
            Intent().putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
        )
    }

    companion object {
        /**
         * Dark selector pages in the WeChat manner.
         */
        fun getWeChatStyle(context: Context): PictureSelectorStyle {
            val style = PictureSelectorStyle()
            style.titleBarStyle.titleBackgroundColor = Color.parseColor("#393A3E")
            style.selectMainStyle.statusBarColor = Color.parseColor("#393A3E")
            style.selectMainStyle.mainListBackgroundColor = Color.parseColor("#1E1E1E")
            return style
        }
    }
}
