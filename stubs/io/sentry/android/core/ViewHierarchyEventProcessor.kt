// Stand-in for Sentry's io.sentry.android.core.ViewHierarchyEventProcessor (sentry-android-core, AAR
// only): turns an Android view tree into Sentry's view hierarchy nodes. Only what the app calls.
package io.sentry.android.core

import android.view.View
import android.view.ViewGroup
import io.sentry.internal.viewhierarchy.ViewHierarchyExporter
import io.sentry.protocol.ViewHierarchyNode

open class ViewHierarchyEventProcessor {
    companion object {
        /** The node of [view] alone: its class, id name, place, size, alpha and visibility. */
        @JvmStatic
        fun d(view: View): ViewHierarchyNode {
            val node = ViewHierarchyNode()
            node.type = view.javaClass.canonicalName ?: view.javaClass.simpleName
            if (view.id != View.NO_ID && view.id ushr 24 != 0) {
                node.identifier = try {
                    view.resources?.getResourceEntryName(view.id)
                } catch (e: Exception) {
                    null
                }
            }
            node.x = view.x.toDouble()
            node.y = view.y.toDouble()
            node.width = view.width.toDouble()
            node.height = view.height.toDouble()
            node.alpha = view.alpha.toDouble()
            node.visibility = when (view.visibility) {
                View.VISIBLE -> "visible"
                View.INVISIBLE -> "invisible"
                else -> "gone"
            }
            return node
        }

        /**
         * Adds the nodes of [view]'s children under [parentNode], depth first. A child an
         * exporter of [exporters] takes is left to it and not walked further.
         */
        @JvmStatic
        fun b(view: View, parentNode: ViewHierarchyNode, exporters: List<ViewHierarchyExporter>) {
            if (view !is ViewGroup) return
            for (exporter in exporters) {
                if (exporter.export(parentNode, view)) return
            }
            if (view.childCount == 0) return
            val children = ArrayList<ViewHierarchyNode>(view.childCount)
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i) ?: continue
                val childNode = d(child)
                children.add(childNode)
                b(child, childNode, exporters)
            }
            parentNode.children = children
        }
    }
}
