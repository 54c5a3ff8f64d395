/*
 * Dialog click handler that dismisses the dialog, ignoring which button fired.
 */
package app.inapp3

import android.content.DialogInterface

internal class DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
