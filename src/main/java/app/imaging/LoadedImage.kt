package app.imaging

/** A loaded image of [width] by [height] pixels. */
interface LoadedImage {
    val width: Int
    val height: Int

    /** Whether the image may be handed out again from a cache. */
    fun isReusable(): Boolean
}
