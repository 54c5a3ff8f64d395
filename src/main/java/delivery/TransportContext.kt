package delivery

import priority.Priority

/** Where events go ([backendName]) and how urgently ([priority]). */
data class TransportContext(val backendName: String, val priority: Priority = Priority.DEFAULT) {
    fun withPriority(priority: Priority): TransportContext = copy(priority = priority)
}
