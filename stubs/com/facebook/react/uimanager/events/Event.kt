// Stands in for React Native's com.facebook.react.uimanager.events.Event (react-android AAR): an event
// of view [viewTag] on surface [surfaceId], sent to JS under its event name.
package com.facebook.react.uimanager.events

abstract class Event<T : Event<T>>(val surfaceId: Int, val viewTag: Int) {
    abstract fun getEventName(): String
}
