package tracing

/**
 * Collects the frames of a composition trace read from [table]'s groups, innermost first: each
 * frame names a group and where in it the trace goes on (a slot offset or a child's anchor).
 */
class GroupTraceBuilder(@JvmField val table: Any?) {
    @JvmField
    val frames = ArrayList<Frame>()

    fun addFrame(group: Any?, child: Any?) {
        frames.add(Frame(group, child))
    }

    /** One frame: the [group] and where in it the trace goes on ([child]). */
    class Frame(val group: Any?, val child: Any?) {
        override fun toString(): String = "group $group at $child"
    }
}
