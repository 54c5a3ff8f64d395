package Z0

import android.content.res.Resources
import androidx.compose.ui.node.LayoutNode

/** A node of the semantics tree: [c] the layout node it belongs to, [g] its id, [config] its semantics. */
class o_2(@JvmField val c: LayoutNode, @JvmField val g: Int = 0, @JvmField val config: k = k()) {
    /** The state read out for it (the value its semantics were given), or null when it has none. */
    fun stateDescription(resources: Resources): String? = config.value as? String

    /** [config], under the name the translation responses read it by. */
    val viewData: k
        get() = config
}
