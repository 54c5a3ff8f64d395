package app.inapp4

/**
 * Two values handed on together: a push message's payload and the service it came through
 * (PayloadParser), or a device attribute's name and value (MultiHolder).
 */
class TaggedHandler(val first: Any?, val second: Any?) {
    /** [first], under the name the device attribute task reads a saved attribute's name by. */
    val payload: Any?
        get() = first

    /** [second], under the name the device attribute task reads a saved attribute's value by. */
    val delegate: Any?
        get() = second
}
