package S0

import Z0.o_2
import android.content.res.Resources

/** What the accessibility delegate reads out for semantics nodes (obfuscated name). */
object N_2 {
    /** The state description of [node], in [resources]' language, or null. */
    @JvmStatic
    fun c(node: o_2, resources: Resources): String? = node.stateDescription(resources)
}
