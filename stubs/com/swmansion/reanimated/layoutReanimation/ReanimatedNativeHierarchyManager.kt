// Stand-in for Reanimated's com.swmansion.reanimated.layoutReanimation.ReanimatedNativeHierarchyManager
// (react-native-reanimated, AAR only): removes views whose exit animation finished.
package com.swmansion.reanimated.layoutReanimation

import android.view.View
import android.view.ViewGroup
import com.facebook.react.uimanager.ViewGroupManager

open class ReanimatedNativeHierarchyManager {
    companion object {
        /** Takes [view] out of [parent] through [manager] and forgets it in [pending]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun b(pending: ArrayList<*>, view: View, manager: ViewGroupManager<*>, parent: ViewGroup) {
            (manager as ViewGroupManager<ViewGroup>).removeView(parent, view)
            pending.remove(view)
        }
    }
}
