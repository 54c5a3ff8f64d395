package app.inapp.type

/** How a container lays out its widgets: side by side or one below the other. */
enum class Orientation { HORIZONTAL, VERTICAL }
