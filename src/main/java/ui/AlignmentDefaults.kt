package ui

/** The alignments used when none is given. */
object AlignmentDefaults {
    /** Centred across the width. */
    @JvmField
    val horizontalDefault = HorizontalAlign(0f)
}
