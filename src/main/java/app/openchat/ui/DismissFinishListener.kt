/*
 * Finishes the given activity whenever the dialog it listens to is dismissed, whatever caused the
 * dismissal.
 */
package app.openchat.ui

import android.content.DialogInterface
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity

internal class DismissFinishListener(private val activity: CreateOpenChatActivity) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        activity.finish()
    }
}
