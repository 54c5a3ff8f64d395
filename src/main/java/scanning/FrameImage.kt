package scanning

import android.graphics.Bitmap

/** One camera frame to scan, as a [bitmap] and how far it is turned. */
class FrameImage(@JvmField val bitmap: Bitmap, @JvmField val rotationDegrees: Int) {
    /** The frame's width as delivered, before any rotation. */
    val width: Int
        get() = bitmap.width

    /** The frame's height as delivered, before any rotation. */
    val height: Int
        get() = bitmap.height
}
