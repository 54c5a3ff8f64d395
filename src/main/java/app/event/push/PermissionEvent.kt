package app.event.push

import app.event.Event
import app.event.EventType
import clicks.ClickEvent

/** The user answered a permission request: [permissionWrapper]. */
class PermissionEvent(val permissionWrapper: ClickEvent) : Event(EventType.PERMISSION) {
    override fun toString(): String = "PermissionEvent(permissionWrapper=$permissionWrapper)"
}
