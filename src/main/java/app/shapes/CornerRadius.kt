package app.shapes

/** The size of one corner of a shape, in density-independent pixels. */
class CornerRadius(val dp: Float)
