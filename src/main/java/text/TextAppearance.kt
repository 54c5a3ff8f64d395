package text

/** A text style, as provided to the text composed under it. */
class TextAppearance
