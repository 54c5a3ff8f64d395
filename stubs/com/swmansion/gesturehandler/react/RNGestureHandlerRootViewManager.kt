// Stands in for react-native-gesture-handler's RNGestureHandlerRootViewManager (an AAR): the view
// manager of the gesture handler's root view.
package com.swmansion.gesturehandler.react

import android.view.ViewGroup
import com.facebook.react.uimanager.ViewGroupManager

class RNGestureHandlerRootViewManager : ViewGroupManager<ViewGroup>() {
    override fun getName(): String = "RNGestureHandlerRootView"
}
