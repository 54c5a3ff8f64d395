package app.motion

import android.content.ComponentCallbacks
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

/** Undoes an effect; `kind` picks what: 9 and 10 unregister [second]'s callbacks from [first]'s application context. */
class DisposeCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        (first as Context).applicationContext.unregisterComponentCallbacks(second as ComponentCallbacks)
    }
}
