package textinput

import richtext.StyledText

/** The value of a text field: its text, [styledText]. */
data class FieldValue(val styledText: StyledText)
