package app.adapter

import androidx.compose.foundation.lazy.layout.h0_2
import androidx.compose.runtime.DisposableEffectResult

/** What a disposable effect undoes when it leaves the composition; kind 11 gives a lazy item's key back to [target]'s composed keys. */
class DisposeAction(private val kind: Int, private val target: Any?, private val value: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            11 -> (target as h0_2).i.add(value)
        }
    }
}
