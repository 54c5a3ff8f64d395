package exif

import android.media.ExifInterface
import java.io.InputStream

/** Reads an image's EXIF data from [input]. */
class ExifReader(input: InputStream) {
    private val exif = ExifInterface(input)

    /** The clockwise turn (0, 90, 180 or 270) the orientation tag asks for; mirrored orientations count their turn only. */
    fun rotationDegrees(): Int = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
        ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
        else -> 0
    }
}
