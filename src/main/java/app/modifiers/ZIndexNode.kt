package app.modifiers

/** Places its child at [zIndex] among its siblings. */
class ZIndexNode(@JvmField var zIndex: Float)
