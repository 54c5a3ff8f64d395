/*
 * Decoding extras and their defaults: Size.ORIGINAL as the max bitmap size, and true for adding
 * last-modified to file-cache keys.
 */
package app.request

import app.imaging.Extras
import app.size.Size

/** Extras of image decoding. */
object ImageKeys {
    @JvmField
    val MAX_BITMAP_SIZE = Extras.Key("coil#max_bitmap_size", Size.ORIGINAL)

    @JvmField
    val ADD_LAST_MODIFIED = Extras.Key("coil#add_last_modified_to_file_cache_key", true)
}
