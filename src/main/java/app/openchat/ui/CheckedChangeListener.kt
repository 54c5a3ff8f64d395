/*
 * Routes a checked-state change by kind. Kind 0 stores the new state in the OpenChatFragment view
 * model's checkedState. Any other kind passes the event to the Chip's n0 when that is non-null.
 */
package app.openchat.ui

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

internal class CheckedChangeListener(private val kind: Int, private val owner: Any) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            0 -> {
                val vm = (owner as OpenChatFragment).viewModel
                vm.checkedState.value = checked
            }

            else -> {
                (owner as Chip).n0?.onCheckedChanged(button, checked)
            }
        }
    }
}
