/*
 * Builds the payload parser's log text lazily, picking it by kind only when the line is actually
 * logged.
 */
package app.messages

/** Lines logged while reading an event's attributes; [kind] selects the text. */
class EventParseMessage(val kind: Int, val owner: Any?) : () -> String {
    /**
     * Kinds 0 to 4 each have their own text; every other kind, including negatives, reads as the
     * location-read failure.
     */
    override fun invoke(): String = when (kind) {
        0 -> "MoEReactBridge_PayloadParser parseEvent() : no date-time attributes"
        1 -> "MoEReactBridge_PayloadParser parseEvent() : date-time attributes could not be read"
        2 -> "MoEReactBridge_PayloadParser parseEvent() : no general attributes"
        3 -> "MoEReactBridge_PayloadParser parseEvent() : general attributes could not be read"
        4 -> "MoEReactBridge_PayloadParser parseEvent() : no location attributes"
        else -> "MoEReactBridge_PayloadParser parseEvent() : location attributes could not be read"
    }
}
