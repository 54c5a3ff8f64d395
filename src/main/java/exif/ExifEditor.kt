package exif

import android.media.ExifInterface

/** Reads and changes the EXIF tags of the image file at [path]; changes reach the file on [save]. */
class ExifEditor(path: String) {
    private val exif = ExifInterface(path)

    /** The tag's integer value, or [defaultValue] when it is missing or not a number. */
    fun readIntAttribute(defaultValue: Int, tag: String): Int = exif.getAttributeInt(tag, defaultValue)

    fun readAttribute(tag: String): String? = exif.getAttribute(tag)

    fun writeAttribute(tag: String, value: String?) {
        exif.setAttribute(tag, value)
    }

    fun save() {
        exif.saveAttributes()
    }
}
