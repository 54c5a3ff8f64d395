package textui

import textmodel.LayoutResult

/** A text's layout as [layoutProvider] gives it: null before it is laid out. */
class TextLayoutRef(val layoutProvider: () -> LayoutResult?)
