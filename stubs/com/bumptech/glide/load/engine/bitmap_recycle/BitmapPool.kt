// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (Glide 4, an AAR): where
// transformations take their output bitmaps from.
package com.bumptech.glide.load.engine.bitmap_recycle

import android.graphics.Bitmap

interface BitmapPool {
    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap
}
