package overscroll

import androidx.compose.runtime.n_2
import androidx.compose.runtime.t_2

/** Makes overscroll effects. */
object OverscrollEffects {
    /** The overscroll effect remembered in [composer]'s next slot, made the first time. */
    @JvmStatic
    fun rememberOverscroll(composer: t_2): OverscrollEffectHandle {
        val remembered = composer.M()
        if (remembered === n_2.a) {
            val effect = OverscrollEffectHandle()
            composer.j0(effect)
            return effect
        }
        return remembered as OverscrollEffectHandle
    }
}
