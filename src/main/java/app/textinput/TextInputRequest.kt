package app.textinput

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

/** What a text field asks of the keyboard: makes the connection it talks through. */
fun interface TextInputRequest {
    fun createInputConnection(outAttrs: EditorInfo): InputConnection
}
