package textinput

import merged.KindedHolder
import richtext.StyledText

/** A text as shown, and how offsets map between it and the original ([offsetMapping]). */
class TransformedValue(val text: StyledText, val offsetMapping: KindedHolder)
