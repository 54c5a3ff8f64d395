package app.cues

/**
 * One cue: its [text] and where it goes. [line], [position] and [size] are fractions of the
 * viewport (or, for [line] when [lineIsNumber], a line number); null leaves the default.
 */
class Caption(
    val text: CharSequence?,
    val line: Float?,
    val lineIsNumber: Boolean,
    val position: Float?,
    val size: Float?,
    val align: String?,
)
