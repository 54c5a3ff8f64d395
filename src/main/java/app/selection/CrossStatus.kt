package app.selection

/** How a selection's start stands to its end. */
enum class CrossStatus {
    CROSSED,
    NOT_CROSSED,
    COLLAPSED,
}
