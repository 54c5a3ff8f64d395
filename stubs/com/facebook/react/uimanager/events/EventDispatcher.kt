// Stands in for React Native's com.facebook.react.uimanager.events.EventDispatcher (react-android AAR):
// hands view events to JS.
package com.facebook.react.uimanager.events

interface EventDispatcher {
    fun dispatchEvent(event: Event<*>)
}
