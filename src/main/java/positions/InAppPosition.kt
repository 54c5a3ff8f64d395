package positions

/**
 * Where on the screen a nudge campaign is shown; ANY asks for whichever position has one.
 * The nudge engine places by ordinal (1 top, 2 and 3 bottom-start, 4 bottom-end), so ANY, which
 * has no placement, comes first.
 */
enum class InAppPosition {
    ANY,
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
}
