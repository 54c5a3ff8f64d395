// Stands in for react-native-gesture-handler's com.swmansion.gesturehandler.react.RNGestureHandlerModule
// (an AAR, outside Maven's class path): only its @ReactModule annotation is read.
package com.swmansion.gesturehandler.react

import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = "RNGestureHandlerModule")
class RNGestureHandlerModule
