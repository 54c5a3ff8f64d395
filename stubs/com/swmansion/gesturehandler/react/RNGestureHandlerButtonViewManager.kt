// Stands in for react-native-gesture-handler's RNGestureHandlerButtonViewManager (an AAR): the view
// manager of the gesture handler's button.
package com.swmansion.gesturehandler.react

import android.view.ViewGroup
import com.facebook.react.uimanager.ViewGroupManager

class RNGestureHandlerButtonViewManager : ViewGroupManager<ViewGroup>() {
    override fun getName(): String = "RNGestureHandlerButton"
}
