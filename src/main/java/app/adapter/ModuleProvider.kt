package app.adapter

import com.facebook.react.bridge.NativeModule
import com.swmansion.gesturehandler.react.RNGestureHandlerButtonViewManager
import com.swmansion.gesturehandler.react.RNGestureHandlerRootViewManager
import javax.inject.Provider

/** Makes the gesture handler's view managers on demand: kind 15 the root view's, 16 the button's. */
class ModuleProvider(@JvmField val kind: Int) : Provider<NativeModule> {
    override fun get(): NativeModule = when (kind) {
        15 -> RNGestureHandlerRootViewManager()
        16 -> RNGestureHandlerButtonViewManager()
        else -> throw IllegalArgumentException("No view manager for kind $kind")
    }
}
