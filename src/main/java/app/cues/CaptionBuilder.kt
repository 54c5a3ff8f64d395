package app.cues

/** Builds a [Caption]; the placement comes from the cue settings, [text] is set last. */
class CaptionBuilder(
    private val line: Float?,
    private val lineIsNumber: Boolean,
    private val position: Float?,
    private val size: Float?,
    private val align: String?,
) {
    var text: CharSequence? = null

    fun build(): Caption = Caption(text, line, lineIsNumber, position, size, align)
}
