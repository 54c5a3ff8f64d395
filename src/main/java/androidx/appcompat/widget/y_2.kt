package androidx.appcompat.widget

import android.content.ClipData
import android.content.Context
import android.text.Selection
import android.util.AttributeSet
import android.widget.EditText
import androidx.core.view.d_2
import androidx.core.view.f_2
import shared.ContentInfoWrapper

/** An edit text that takes content from the keyboard (AppCompatEditText, obfuscated name). */
open class y_2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs) {

    /**
     * Inserts the text of each item of [payload]'s clip at the selection, replacing it, and gives
     * null: nothing is left over.
     */
    open fun onReceiveContent(payload: f_2): f_2? {
        val clip: ClipData? = when (val content = payload.a) {
            is ContentInfoWrapper -> content.info.clip
            is d_2 -> content.e
            else -> null
        }
        if (clip == null) return payload
        val editable = text
        for (index in 0 until clip.itemCount) {
            val itemText = clip.getItemAt(index).coerceToText(context)
            val start = maxOf(0, minOf(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable)))
            val end = maxOf(0, maxOf(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable)))
            editable.replace(start, end, itemText)
        }
        return null
    }
}
