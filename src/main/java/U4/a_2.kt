package U4

import app.imaging.LoadedImage

/**
 * The result of running an image request (obfuscated name): the image [a], whether it was
 * sampled down [b], where it came from [c] and its disk cache key [d], if any.
 */
class a_2(
    @JvmField val a: LoadedImage,
    @JvmField val b: Boolean,
    @JvmField val c: Any?,
    @JvmField val d: String?,
)
