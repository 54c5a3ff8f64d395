package inapp.listener

import app.testinapp.InAppEventData

/** Hears the in-app module's events. */
fun interface InAppEventListener {
    fun onEvent(data: InAppEventData)
}
