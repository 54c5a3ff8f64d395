package backhandling

import androidx.compose.runtime.t_2

/** Takes back presses for a composable: the last action registered runs on [handleBack]. */
class BackCallback {
    private var onBack: Function0<*>? = null

    /** Makes [onBack] the action of back presses while this composable is shown. */
    fun register(onBack: Function0<*>, composer: t_2, flags: Int) {
        this.onBack = onBack
    }

    /** Runs the registered action; false when there is none. */
    fun handleBack(): Boolean {
        val action = onBack ?: return false
        action()
        return true
    }
}
