package com.google.android.material.datepicker

import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat

/**
 * Watches a date field's text (DateFormatTextWatcher, obfuscated names): [d] is the field's
 * layout and [i] the format dates are typed in.
 */
open class g_2(@JvmField val d: TextInputLayout, @JvmField val i: DateFormat) {
    /** Told when the text is not a date; does nothing unless overridden. */
    open fun a() {}
}
