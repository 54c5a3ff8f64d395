package Z0

import android.content.res.Resources

/** A semantics node (obfuscated name): [g] its id. */
interface o_2 {
    val g: Int

    /** The state read out for it, in [resources]' language, or null when it has none. */
    fun stateDescription(resources: Resources): String?
}
