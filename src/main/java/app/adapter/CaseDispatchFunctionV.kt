package app.adapter

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.i1_2
import androidx.core.view.N_2
import androidx.core.view.X_2
import events.Listener
import events.ListenerImpl
import layoutmod.InsetsHolder
import navcompose.NavigatorEntry
import navigation.BackStackEntry

/** What the effects of [CaseDispatchFunction] undo when they leave the composition; [caseId] selects which. */
class CaseDispatchFunctionV(val caseId: Int, val first: Any?, val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (caseId) {
            // The holder leaves the selection, which stays active while others are registered.
            0 -> {
                val selection = first as TextSelectionHolder
                selection.items.remove(second as NodeHolder)
                selection.active.value = selection.items.isNotEmpty()
            }
            1 -> (first as TreeNode).attachedNodes.remove(second as TreeNode)
            2 -> {
                val child = second as ChildNode?
                if (child != null) {
                    (first as TreeNode?)?.attachedNodes?.remove(child)
                }
            }
            3 -> (first as TreeNode).childTargets.remove(second as ChildNodeTarget)
            // The entry shown leaves the composition, so its transition is over.
            5 -> {
                val entry = (first as i1_2?)?.value as BackStackEntry?
                if (entry != null) {
                    (second as NavigatorEntry?)?.onTransitionComplete(entry)
                }
            }
            // The last view to leave takes the insets listener off.
            6 -> {
                val holder = first as InsetsHolder
                val view = second as View
                holder.attachCount--
                if (holder.attachCount == 0) {
                    N_2.m(view, null)
                    view.removeOnAttachStateChangeListener(holder.insetsListener)
                    X_2.q(view, null)
                }
            }
            // The listener stops hearing the emitter the state holds.
            7 -> {
                val listener = second as Listener?
                if (listener != null) {
                    ((first as f0_2?)?.value as ListenerImpl?)?.listeners?.remove(listener)
                }
            }
        }
    }
}
