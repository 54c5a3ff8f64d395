package R0

/**
 * Whether a node's alignment lines are read by its parent: [d] during the current layout, [e]
 * during the one before.
 */
class AlignmentLines {
    @JvmField
    var d = false

    @JvmField
    var e = false
}
