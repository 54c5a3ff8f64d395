// Stand-in for React Native's com.facebook.react.bridge.ReactMarker (react-android, AAR only):
// hands each start-up marker to the listeners registered for them.
package com.facebook.react.bridge

import java.util.concurrent.CopyOnWriteArrayList

object ReactMarker {
    /** Told of each marker logged. */
    @JvmField
    val listeners = CopyOnWriteArrayList<(ReactMarkerConstants) -> Unit>()

    @JvmStatic
    fun logMarker(name: ReactMarkerConstants) {
        for (listener in listeners) {
            listener(name)
        }
    }
}
