// Stand-in for Reanimated's com.swmansion.reanimated.NodesManager (react-native-reanimated, AAR
// only): takes the view events of the event dispatcher it listens to.
package com.swmansion.reanimated

import com.facebook.react.uimanager.events.EventDispatcher
import com.facebook.react.uimanager.events.EventDispatcherListener

open class NodesManager : EventDispatcherListener {
    /** The events taken, in order. */
    val events: MutableList<Any?> = mutableListOf()

    override fun onEventDispatch(event: Any?) {
        events.add(event)
    }

    companion object {
        /** Makes [manager] listen to [dispatcher]'s events. */
        @JvmStatic
        fun a(manager: NodesManager?, dispatcher: EventDispatcher?) {
            dispatcher!!.addListener(manager!!)
        }
    }
}
