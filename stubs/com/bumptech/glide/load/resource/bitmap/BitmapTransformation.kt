// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapTransformation (Glide 4, an AAR):
// a transformation of decoded bitmaps.
package com.bumptech.glide.load.resource.bitmap

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

abstract class BitmapTransformation : Transformation<Bitmap> {

    /** Applies [transform] to a decoded bitmap, taking the output from [pool]. */
    fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        transform(pool, toTransform, outWidth, outHeight)

    protected abstract fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap
}
