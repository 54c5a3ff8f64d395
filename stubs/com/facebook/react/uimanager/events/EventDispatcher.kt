// Stand-in for React Native's com.facebook.react.uimanager.events.EventDispatcher (react-android,
// AAR only): sends view events to JS and to its listeners.
package com.facebook.react.uimanager.events

interface EventDispatcher {
    fun addListener(listener: EventDispatcherListener)
}
