// Stand-in for Reanimated's com.swmansion.reanimated.layoutReanimation.SharedTransitionManager
// (react-native-reanimated, AAR only): the parents whose shared-element transitions it follows.
package com.swmansion.reanimated.layoutReanimation

import android.view.ViewParent

open class SharedTransitionManager {
    val observedParents: MutableSet<ViewParent> = LinkedHashSet()

    companion object {
        /** Follows the shared-element transitions under [parent]. */
        @JvmStatic
        fun a(manager: SharedTransitionManager?, parent: ViewParent?) {
            manager!!.observedParents.add(parent!!)
        }
    }
}
