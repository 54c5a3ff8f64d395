package effects

import androidx.compose.runtime.DisposableEffectResult
import material.ViewListener

/** What a disposable effect undoes when it leaves the composition; kind 7 stops a [ViewListener]. */
class EffectDisposer(private val kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            7 -> (target as ViewListener).dispose()
        }
    }
}
