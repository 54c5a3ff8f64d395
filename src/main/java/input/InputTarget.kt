package input

import android.view.View

/** The view a text input connection writes to. */
class InputTarget(val view: View)
