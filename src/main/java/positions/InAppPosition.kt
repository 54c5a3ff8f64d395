package positions

/** Where on the screen a nudge campaign is shown; ANY asks for whichever position has one. */
enum class InAppPosition {
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    ANY,
}
