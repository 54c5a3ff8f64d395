/*
 * Dialog click handler chosen by kind. Kind 0 starts the launch intent of a fixed package, kinds 1
 * and 2 finish the activity, and every other kind stores the picked ChatCategory in the fragment's
 * view model.
 */
package app.openchat.ui

import android.content.DialogInterface
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity
import openchat.ChatCategory

internal class OpenChatDialogListener(private val kind: Int, private val target: Any) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val target = target as CreateOpenChatActivity
                target.startActivity(
                    target.packageManager.getLaunchIntentForPackage(
                        "jp.naver.line.android"
                    )
                )
            }

            1 -> (target as CreateOpenChatActivity).finish()
            2 -> (target as CreateOpenChatActivity).finish()
            else -> {
                val vm = (target as OpenChatFragment).viewModel
                vm.selectedCategory.value = ChatCategory.values().let {
                    // Example: which 0 selects the first enum constant, while an index outside the
                    // array, such as -1, gives NotSelected.
                    if (which in it.indices) it[which] else ChatCategory.NotSelected
                }
            }
        }
    }
}
