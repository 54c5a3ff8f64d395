package app.inapp.layout

/** Where an in-app container sits on the screen. */
enum class Alignment {
    TOP,
    BOTTOM,
    CENTER,
    LEFT,
    RIGHT,
}
