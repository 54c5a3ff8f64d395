package app.selection

/** What a selection layout was computed from: the selectable texts it spans. */
interface SelectionLayoutSource {
    val infos: List<SelectableInfo>
}
