package pools

/** Frees a bitmap that will not be drawn again. */
interface BitmapReleaser {
    fun release(`object`: Any?)
}
