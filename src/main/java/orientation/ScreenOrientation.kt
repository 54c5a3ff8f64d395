package orientation

/** Which way up the screen is. */
enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE_RIGHT,
    PORTRAIT_UPSIDE_DOWN,
    LANDSCAPE_LEFT,
}
