package emoji

/** Told of each emoji found in a text; [getSpannable] gives the text with the spans put so far. */
interface ConfigChangeHandler {
    fun getSpannable(): Any?

    fun applySpanStyle(span: CharSequence, start: Int, end: Int, spanFlags: SpanFlags): Boolean
}
