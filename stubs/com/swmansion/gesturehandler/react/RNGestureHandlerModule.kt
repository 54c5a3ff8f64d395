// Stands in for react-native-gesture-handler's com.swmansion.gesturehandler.react.RNGestureHandlerModule
// (an AAR, outside Maven's class path): its @ReactModule annotation is read, and a (its R8 name) drops the
// handlers it registered when the module goes away.
package com.swmansion.gesturehandler.react

import android.util.SparseArray
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = "RNGestureHandlerModule")
class RNGestureHandlerModule {
    /** The handlers created from JS, by handler tag. */
    val handlers = SparseArray<Any>()

    companion object {
        @JvmStatic
        fun a(module: RNGestureHandlerModule) {
            synchronized(module.handlers) {
                module.handlers.clear()
            }
        }
    }
}
