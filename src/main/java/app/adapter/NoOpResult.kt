package app.adapter

import androidx.compose.runtime.DisposableEffectResult

/** A disposable effect's result with nothing to undo. */
class NoOpResult : DisposableEffectResult {
    override fun dispose() {}
}
