package scanning

import android.graphics.Bitmap

/** One camera frame to scan, as a [bitmap] and how far it is turned. */
class FrameImage(@JvmField val bitmap: Bitmap, @JvmField val rotationDegrees: Int)
