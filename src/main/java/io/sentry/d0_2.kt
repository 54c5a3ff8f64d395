package io.sentry

/** Sends events; [sent] keeps each one handed to [h], in order. */
class d0_2 {
    val sent = java.util.concurrent.CopyOnWriteArrayList<n1_2>()

    fun h(event: n1_2) {
        sent.add(event)
    }
}
