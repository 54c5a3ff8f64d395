package effects

import androidx.compose.runtime.DisposableEffectResult
import app.backcallbacks.BackCallback
import material.ViewListener

/**
 * What a disposable effect undoes when it leaves the composition; kind 7 stops a [ViewListener],
 * kinds 10 and 11 remove a back handler's (10) or a predictive back handler's (11) [BackCallback].
 */
class EffectDisposer(private val kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            7 -> (target as ViewListener).dispose()
            10, 11 -> (target as BackCallback).remove()
        }
    }
}
