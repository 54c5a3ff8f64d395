package access

import async.SuspendTask
import focus.FocusInfo
import kotlinx.coroutines.CoroutineScope
import material.PopupState

/** Shows [popup] while [focusInfo] says focused, and dismisses it otherwise; [next] is unused (null). */
class UpdateTask(private val focusInfo: FocusInfo, private val popup: PopupState, private val next: Any?) : SuspendTask {
    override suspend fun invoke(scope: CoroutineScope) {
        if (focusInfo.isFocused) popup.show() else popup.dismiss()
    }
}
