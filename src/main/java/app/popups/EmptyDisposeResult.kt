package app.popups

import androidx.compose.runtime.DisposableEffectResult

/** An effect with nothing to undo. */
class EmptyDisposeResult : DisposableEffectResult {
    override fun dispose() {
    }
}
