package app.sizing

/** Whether an image must match the requested size exactly, or may be smaller. */
enum class SizePrecision {
    EXACT,
    INEXACT,
}
