package imaging

import android.graphics.Bitmap

/** Hands out bitmaps of a size and takes them back when they are no longer drawn. */
interface BitmapProvider {
    /** A bitmap cleared to transparent. */
    fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

    /** A bitmap whose pixels may hold anything. */
    fun getDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun putBitmap(bitmap: Bitmap)

    fun clearMemory()

    fun trimMemory(level: Int)
}
