package E5

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import v5.h_2

/** Writes bitmaps to files: PNG when they have alpha, else JPEG at [quality]. */
class b_2(private val quality: Int = 90) {

    /** Whether [resource]'s bitmap was written to [file]. */
    fun k(resource: d_2, file: File, options: h_2): Boolean {
        val bitmap = resource.bitmap
        val format = if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return try {
            FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        } catch (e: IOException) {
            false
        }
    }
}
