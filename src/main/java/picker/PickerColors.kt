package picker

import androidx.compose.ui.graphics.Color

/** The colours of a date picker. */
class PickerColors(val dividerColor: Color)
