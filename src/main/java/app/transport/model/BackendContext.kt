package app.transport.model

/** Which transport backend, by [backendName], events are sent through. */
data class BackendContext(val backendName: String)
