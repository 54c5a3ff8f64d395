package app.insets

/** A view's padding by start and end rather than left and right. */
class RelativePadding(
    @JvmField var start: Int,
    @JvmField var top: Int,
    @JvmField var end: Int,
    @JvmField var bottom: Int,
)
