package R0

import P0.a_2 as AlignmentLine
import androidx.compose.ui.node.NodeCoordinator

/**
 * The alignment lines of the owner [a] (obfuscated name): [i] their positions by line, [b] whether
 * they must be laid out again before they are read.
 */
abstract class G_2(@JvmField val a: Any?) {
    @JvmField
    var b = false

    @JvmField
    val i = LinkedHashMap<AlignmentLine, Int>()

    /** The lines [coordinator] itself reports, with their positions. */
    abstract fun b(coordinator: NodeCoordinator): Map<AlignmentLine, Int>

    /** Where [line] lies in [coordinator]. */
    abstract fun c(coordinator: NodeCoordinator, line: AlignmentLine): Int

    companion object {
        /** Records [value] as the position of [line], found in [coordinator]. */
        @JvmStatic
        fun a(lines: G_2, line: AlignmentLine, value: Int, coordinator: NodeCoordinator) {
            lines.i[line] = value
        }
    }
}
