package textmeasure

import fonts.FontFamily
import fonts.FontStyle
import textlayout.TextLayoutState

/** How text is drawn: its size in sp and, when set, its font family, at [fontStyle]'s weight. */
class TextStyle(val fontSize: Float, val fontFamily: FontFamily? = null, val fontStyle: FontStyle = FontStyle.NORMAL)

/** Measures the text of the fields it is given in [style]. */
class TextMeasurer(val style: TextStyle)

object TextMeasurerResolver {
    /** The style [state]'s text is measured in: the measurer's; the layout state keeps none of its own. */
    fun resolve(textMeasurer: TextMeasurer, state: TextLayoutState): TextStyle = textMeasurer.style
}
