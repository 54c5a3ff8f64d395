package units

/** Layout direction. */
enum class Direction {
    Ltr,
    Rtl,
}
