package app.ui

/** Where a bottom panel rests. */
enum class PanelValue {
    Hidden,
    Expanded,
    PartiallyExpanded,
}
