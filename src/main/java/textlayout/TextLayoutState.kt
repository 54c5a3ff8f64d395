package textlayout

/** The text layout a field last computed, or null before the first layout. */
class TextLayoutState {
    @Volatile
    var layoutResult: Any? = null
}
