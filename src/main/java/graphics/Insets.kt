package graphics

/**
 * Four edge distances in pixels, as read from window insets.
 */
data class Insets(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    companion object {
        /** All four edges zero. */
        @JvmField
        val NONE = Insets(0, 0, 0, 0)

        /** Gives [NONE] when all four are zero. */
        @JvmStatic
        fun of(left: Int, top: Int, right: Int, bottom: Int): Insets =
            if (left == 0 && top == 0 && right == 0 && bottom == 0) NONE else Insets(left, top, right, bottom)

        @JvmStatic
        fun toCompat(insets: android.graphics.Insets): Insets =
            of(insets.left, insets.top, insets.right, insets.bottom)
    }
}
