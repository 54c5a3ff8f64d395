package layout

/** What a panel is decorated with. */
class Decoration(val content: Any?)
