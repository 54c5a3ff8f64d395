package actions

import clicks.ClickEvent

/** The permission-result event sent to the plugin's listeners, carrying [event]. */
class ClickAction(val event: ClickEvent) {
    override fun toString(): String = "ClickAction(event=$event)"
}
