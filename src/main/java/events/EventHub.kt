package events

import actions.ClickAction

/**
 * Hands the plugin's events to JS: to [listener] once one is set; until then they wait in
 * [pending], oldest first.
 */
object EventHub {
    @JvmStatic
    @Volatile
    var listener: ((ClickAction) -> Unit)? = null

    @JvmField
    val pending = ArrayList<ClickAction>()

    @JvmStatic
    fun send(event: ClickAction) {
        val current = listener
        if (current == null) {
            synchronized(pending) { pending.add(event) }
            return
        }
        current(event)
    }
}
