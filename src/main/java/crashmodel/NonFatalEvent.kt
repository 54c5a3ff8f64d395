package crashmodel

/** A non-fatal exception event of session [sessionId] at [timestampSeconds], with its custom keys. */
data class NonFatalEvent(val sessionId: String, val timestampSeconds: Long, val customKeys: Map<String, String>)
