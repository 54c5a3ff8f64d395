package textinput

import richtext.StyledText

/** Changes how an input's text is shown, e.g. by inserting separators. */
interface TextTransform {
    fun transform(original: StyledText): TransformedValue
}
