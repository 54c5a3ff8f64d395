package app.disposal

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import transitions.TransitionScopeImpl

/**
 * Undone when the content shown for [state] leaves an animated content: the state is no longer
 * among the [visible] ones and [scope] forgets its target size.
 */
class ContentEntryDisposer(
    private val visible: SnapshotStateList<Any>,
    private val state: Any?,
    private val scope: TransitionScopeImpl
) : DisposableEffectResult {
    override fun dispose() {
        visible.remove(state)
        scope.targetSizeMap.remove(state)
    }
}
