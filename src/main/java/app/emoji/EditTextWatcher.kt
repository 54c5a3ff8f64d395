package app.emoji

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Watches the text of [editText]; emoji processing of new text hooks in here. */
class EditTextWatcher(val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
