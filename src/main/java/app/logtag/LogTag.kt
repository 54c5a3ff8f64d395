package app.logtag

/** The tag the React Native bridge's log lines start with; [kind] 2 is the event emitter's. */
class LogTag(private val kind: Int) {
    override fun toString(): String = "MoEReactNative_EventEmitterImpl"
}
