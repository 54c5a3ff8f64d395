// Stands in for React Native's com.facebook.react.modules.core.ReactChoreographer (react-android, AAR
// only): callbacks are posted to and removed from the platform choreographer; the queue type is not
// kept apart here.
package com.facebook.react.modules.core

import android.view.Choreographer
import choreographer.IdleEventType

open class ReactChoreographer(private val choreographer: Choreographer) {
    fun postFrameCallback(type: IdleEventType, callback: Choreographer.FrameCallback) {
        choreographer.postFrameCallback(callback)
    }

    fun removeFrameCallback(type: IdleEventType, callback: Choreographer.FrameCallback) {
        choreographer.removeFrameCallback(callback)
    }
}
