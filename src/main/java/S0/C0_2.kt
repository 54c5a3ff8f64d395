package S0

import java.util.concurrent.atomic.AtomicBoolean

/** Whether a snapshot apply is already on its way, so state writes ask for one only once (obfuscated name). */
object C0_2 {
    @JvmField
    val b = AtomicBoolean(false)
}
