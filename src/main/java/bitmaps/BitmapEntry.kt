package bitmaps

import android.graphics.Bitmap

/** A pooled [bitmap] and when it was last used, in ms. */
class BitmapEntry(val bitmap: Bitmap, val lastUsed: Long)
