package app.transport.model

/** An event to send: its [name], [payload] and the [metadata] backends add. */
data class EventRecord(val name: String, val payload: ByteArray, val metadata: Map<String, String> = emptyMap())
