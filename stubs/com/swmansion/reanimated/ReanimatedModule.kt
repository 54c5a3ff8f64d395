// Stand-in for Reanimated's com.swmansion.reanimated.ReanimatedModule (react-native-reanimated, AAR
// only): the native module, here the UI manager and context it is set up with.
package com.swmansion.reanimated

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.UIManagerModule

open class ReanimatedModule {
    var uiManager: UIManagerModule? = null
        private set
    var reactContext: ReactApplicationContext? = null
        private set

    companion object {
        /** Sets [module] up with [uiManager]. */
        @JvmStatic
        fun d(module: ReanimatedModule?, uiManager: UIManagerModule?) {
            module!!.uiManager = uiManager
        }

        /** Sets [module] up in [context]. */
        @JvmStatic
        fun b(module: ReanimatedModule?, context: ReactApplicationContext?) {
            module!!.reactContext = context
        }
    }
}
