package decay

import androidx.compose.runtime.n_2
import androidx.compose.runtime.t_2
import app.adapter.AnimSpec
import android.view.ViewConfiguration

/** The decay of a fling as Android's scrollers work it out. */
object SplineDecay {
    /** The decay spec remembered in [composer]'s next slot, made with the platform's scroll friction the first time. */
    @JvmStatic
    fun rememberDecay(composer: t_2): AnimSpec {
        val remembered = composer.M()
        if (remembered === n_2.a) {
            val spec = AnimSpec(ViewConfiguration.getScrollFriction())
            composer.j0(spec)
            return spec
        }
        return remembered as AnimSpec
    }
}
