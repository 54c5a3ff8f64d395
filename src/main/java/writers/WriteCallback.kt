package writers

/** What a cache write copies: the [source] of the content and the [store] that writes it. */
class WriteCallback(val store: Any, val source: Any?)
