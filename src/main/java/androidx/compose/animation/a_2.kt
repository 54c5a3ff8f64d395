package androidx.compose.animation

import transitions.ContentSwap
import transitions.EnterSpec
import transitions.ExitSpec
import transitions.SizeSpec

/** Animated content helpers (obfuscated names). */
object a_2 {
    /** [enter] together with [exit]: a swap at z-index 0 whose size change clips. */
    @JvmStatic
    fun c(enter: EnterSpec, exit: ExitSpec): ContentSwap = ContentSwap(enter, exit, 0.0f, SizeSpec(true))
}
