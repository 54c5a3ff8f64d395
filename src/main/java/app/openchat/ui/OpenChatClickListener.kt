/*
 * Handles clicks for the open chat fragment by kind. Kind 0 toggles the approve checkbox, and any
 * other kind opens a category picker dialog.
 */
package app.openchat.ui

import com.belnerex.R
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import openchat.ChatCategory

internal class OpenChatClickListener(private val fragment: OpenChatFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (fragment.findCachedViewById(R.id.approve_openchat) as CheckBox).toggle()
            else -> {
                val builder = AlertDialog.Builder(fragment.requireContext())
                // Fails early if the view model has not been set yet
                fragment.viewModel
                val context = fragment.requireContext()
                // Labels follow ChatCategory.values() order, and OpenChatDialogListener with kind
                // 3 uses that same order to map the tapped index back to a category.
                builder.setItems(ChatCategory.values().map {
                    context.resources.getString(it.labelResId)
                }.toTypedArray(), OpenChatDialogListener(3, fragment)).show()
            }
        }
    }
}
