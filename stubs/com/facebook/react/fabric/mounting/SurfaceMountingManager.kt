// Stand-in for React Native's com.facebook.react.fabric.mounting.SurfaceMountingManager
// (react-android, AAR only): one Fabric surface; here only the attaching of its root view.
package com.facebook.react.fabric.mounting

import android.view.View

class SurfaceMountingManager(val surfaceId: Int) {
    var isStopped: Boolean = false
    var rootViewAttached: Boolean = false
        private set

    companion object {
        /** Attaches [rootView] as [manager]'s root: it takes the surface id. Does nothing once stopped. */
        @JvmStatic
        fun b(manager: SurfaceMountingManager?, rootView: View?) {
            if (manager!!.isStopped) return
            rootView!!.id = manager.surfaceId
            manager.rootViewAttached = true
        }
    }
}
