// Stands in for React Native's com.facebook.react.modules.core.JavaTimerManager (react-android, AAR
// only): only the idle callback's registration is kept, under its obfuscated names: i the
// choreographer, x the lock, p0 whether the idle callback is posted, m0 the idle callback, which
// posts itself again each frame while it is registered (there is no JS host to run idle work).
package com.facebook.react.modules.core

import android.view.Choreographer
import choreographer.IdleEventType

open class JavaTimerManager(@JvmField val i: ReactChoreographer) {
    @JvmField
    val x = Any()

    @JvmField
    var p0 = false

    @JvmField
    val m0: Choreographer.FrameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            synchronized(x) {
                if (p0) i.postFrameCallback(IdleEventType.IDLE_EVENT, this)
            }
        }
    }
}
