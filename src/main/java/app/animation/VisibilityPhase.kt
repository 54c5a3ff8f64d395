package app.animation

/** Where content is in its enter/exit animation: before entering, shown, or after leaving. */
enum class VisibilityPhase {
    PreEnter,
    Visible,
    PostExit
}
