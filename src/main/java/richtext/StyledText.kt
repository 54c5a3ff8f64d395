package richtext

/** A text with its styling. */
class StyledText(val text: String)
