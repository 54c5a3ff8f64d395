// Stand-in for React Native's com.facebook.react.uimanager.NativeViewHierarchyManager (react-android,
// AAR only): the native views of the old UI manager, by React tag.
package com.facebook.react.uimanager

import android.util.SparseArray
import android.view.View

open class NativeViewHierarchyManager {
    /** The native view of each React tag. */
    @JvmField val tagsToViews = SparseArray<View>()

    /** The view of [tag]; throws when there is none. */
    open fun resolveView(tag: Int): View =
        tagsToViews.get(tag) ?: throw IllegalStateException("Trying to resolve view with tag $tag which doesn't exist")
}
