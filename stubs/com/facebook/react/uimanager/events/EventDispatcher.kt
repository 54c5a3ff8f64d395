// Stands in for React Native's com.facebook.react.uimanager.events.EventDispatcher (react-android AAR):
// hands view events to JS and to its listeners.
package com.facebook.react.uimanager.events

interface EventDispatcher {
    fun dispatchEvent(event: Event<*>)

    fun addListener(listener: EventDispatcherListener)
}
