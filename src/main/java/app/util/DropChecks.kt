package app.util

import app.dnd.DropTargetNode

/** Hit tests for drop targets. */
object DropChecks {
    /** Whether [position] (x and y float bits, high and low) in the root lies in [target], edges included. */
    @JvmStatic
    fun contains(target: DropTargetNode, position: Long): Boolean {
        val x = Float.fromBits((position ushr 32).toInt())
        val y = Float.fromBits((position and 0xffffffffL).toInt())
        val bounds = target.bounds
        return x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom
    }
}
