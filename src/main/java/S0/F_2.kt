package S0

import Z0.ScrollAxisRange
import Z0.p_2
import android.graphics.Rect
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView

/**
 * The accessibility delegate of the compose view [a]: [k] the virtual view with input focus and
 * [l_2] the one with accessibility focus, [m] and [n] the node infos sent for them; [p] and [q] the
 * horizontal and vertical scroll events waiting to be sent, by virtual view.
 */
class F_2(@JvmField val a: AndroidComposeView) {
    @JvmField
    var k = Int.MIN_VALUE

    @JvmField
    var l_2 = Int.MIN_VALUE

    @JvmField
    var m: NodeInfoHandle? = null

    @JvmField
    var n: NodeInfoHandle? = null

    @JvmField
    val p = IntObjectMap<ScrollAxisRange>()

    @JvmField
    val q = IntObjectMap<ScrollAxisRange>()

    /** The id of the root semantics node, which stands for the host view itself. */
    @JvmField
    var rootId = -1

    /** The semantics nodes shown now, by virtual view. */
    @JvmField
    var currentSemanticsNodes = IntObjectMap<p_2>()

    /** The layout nodes whose subtree changed since the last accessibility update. */
    @JvmField
    val changedSubtrees = LinkedHashSet<LayoutNode>()

    fun k(): IntObjectMap<p_2> = currentSemanticsNodes

    /** [currentSemanticsNodes], under the name the translation responses are matched by. */
    val viewStates: IntObjectMap<p_2>
        get() = currentSemanticsNodes

    /** The virtual view of the semantics node [id]: the host view (-1) for the root. */
    fun r(id: Int): Int = if (id == rootId) -1 else id

    /** Where [node] is on screen. */
    fun b(node: p_2): Rect {
        val bounds = Rect(node.b)
        val location = IntArray(2)
        a.getLocationOnScreen(location)
        bounds.offset(location[0], location[1])
        return bounds
    }

    /** Notes that the subtree of [layoutNode] changed, for the next accessibility update. */
    fun n(layoutNode: LayoutNode) {
        changedSubtrees.add(layoutNode)
    }
}
