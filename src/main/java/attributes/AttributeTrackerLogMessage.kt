/*
 * Returns a fixed log line picked by the integer kind, so one class covers every unique id
 * message.
 */
package attributes

/** The log lines of [tracker]'s unique id updates; [kind] picks the line. */
class AttributeTrackerLogMessage(private val kind: Int, private val tracker: AttributeTracker) : () -> String {
    /**
     * Kinds 1 to 5 are setAlias lines, 6 a setUniqueId prefix; any other kind, such as 0, gets the
     * final line.
     */
    override fun invoke(): String = when (kind) {
        1 -> "Core_AttributeTracker setAlias() : "
        2 -> "Core_AttributeTracker setAlias() : SDK disabled or data tracking opted out, will not update the unique id."
        3 -> "Core_AttributeTracker setAlias() : Unique id should be a String, Int, Long or Double, will not update it."
        4 -> "Core_AttributeTracker setAlias() : New unique id is the same as the current one, will not update it."
        5 -> "Core_AttributeTracker setAlias() : "
        6 -> "Core_AttributeTracker setUniqueId() : "
        else -> "Core_AttributeTracker setUniqueId() : Unique id should be a String, Int, Long or Double, will not track it."
    }
}
