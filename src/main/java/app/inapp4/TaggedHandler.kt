package app.inapp4

/**
 * Two values handed on together: a push message's payload and the service it came through
 * (PayloadParser), or a device attribute's name and value (MultiHolder).
 */
class TaggedHandler(val first: Any?, val second: Any?)
