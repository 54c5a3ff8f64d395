package events

import com.facebook.react.uimanager.events.Event

/** A view's event named [name], dispatched to JS. */
class ViewEvent(surfaceId: Int, viewTag: Int, private val name: String) : Event<ViewEvent>(surfaceId, viewTag) {
    override fun getEventName(): String = name
}
