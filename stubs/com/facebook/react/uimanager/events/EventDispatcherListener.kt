// Stand-in for React Native's com.facebook.react.uimanager.events.EventDispatcherListener
// (react-android, AAR only).
package com.facebook.react.uimanager.events

/** Told of each event dispatched. */
fun interface EventDispatcherListener {
    fun onEventDispatch(event: Any?)
}
