package textdata

/** A translated text handed to a view's translation callback. */
class TextValue(val text: String)
