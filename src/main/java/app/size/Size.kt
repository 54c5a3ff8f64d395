package app.size

/**
 * The size an image is requested at; [ORIGINAL] asks for its intrinsic size.
 */
data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        @JvmField
        val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)

        /** The same as [ORIGINAL]. */
        val original: Size
            get() = ORIGINAL
    }
}
