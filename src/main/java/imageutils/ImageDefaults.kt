package imageutils

import imagerequest.RequestDefaults

/** The image loader's defaults. */
object ImageDefaults {
    @JvmField
    val defaultRequestOptions = RequestDefaults()
}
