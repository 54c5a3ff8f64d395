package navcompose

import androidx.compose.runtime.DisposableEffectResult

/** The result of the effect that moves the controller to a new lifecycle owner: nothing to undo, the next owner takes over. */
class LifecycleEffectResult : DisposableEffectResult {
    override fun dispose() {}
}
