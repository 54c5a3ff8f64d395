package media

import events.TrackedEvent

/** Told when a tracked media event starts, updates and stops. */
interface MediaEventListener {
    fun onEventStarted(event: TrackedEvent?)

    fun onEventUpdated(event: TrackedEvent?)

    fun onEventStopped(event: TrackedEvent?)
}
