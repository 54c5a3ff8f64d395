/*
 * LiveData observer that writes a value into one of three fragment TextViews by kind: the
 * formatted password for kind 0, the formatted URL for kind 1, and the category label for any
 * other kind.
 */
package app.openchat.ui

import com.belnerex.R
import android.widget.TextView
import androidx.lifecycle.Observer
import openchat.ChatCategory

internal class OpenChatObserver(private val fragment: OpenChatFragment, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Kinds 0 and 1 cast the value to a non-null String, so a null or non-String value
            // throws. The category branch skips null and leaves the text as it was.
            0 -> {
                val password = value as String
                (fragment.findCachedViewById(R.id.openchat_password) as TextView).text =
                    fragment.getString(R.string.openchat_password_format, password)
            }

            1 -> {
                val url = value as String
                (fragment.findCachedViewById(R.id.openchat_url) as TextView).text =
                    fragment.getString(R.string.openchat_url_format, url)
            }

            else -> {
                (value as ChatCategory?)?.let {
                    (fragment.findCachedViewById(R.id.openchat_category) as TextView).text =
                        fragment.resources.getString(it.labelResId)
                }
            }
        }
    }
}
