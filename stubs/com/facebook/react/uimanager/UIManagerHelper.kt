// Stand-in for React Native's com.facebook.react.uimanager.UIManagerHelper (react-android AAR):
// getSurfaceId gives the Fabric surface a view is in; no surfaces run here, so -1 (none).
package com.facebook.react.uimanager

import android.view.View

object UIManagerHelper {
    @JvmStatic
    fun getSurfaceId(view: View): Int = -1
}
