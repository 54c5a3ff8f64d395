// Stand-in for material's com.google.android.material.textfield.TextInputLayout (material, AAR
// only): the layout around a text field, holding the error shown under it.
package com.google.android.material.textfield

import android.content.Context
import android.widget.LinearLayout

open class TextInputLayout(context: Context) : LinearLayout(context) {
    /** The error shown under the field; null shows none. */
    var error: CharSequence? = null
}
