// Stands in for androidx.core.app.SharedElementCallback (androidx.core, an AAR): what a fragment
// sets to hear when its shared elements arrive.
package androidx.core.app

import android.view.View

abstract class SharedElementCallback {
    /** The shared elements [sharedElements], by [sharedElementNames], are in their end state. */
    open fun onSharedElementEnd(sharedElementNames: List<String>, sharedElements: List<View>, sharedElementSnapshots: List<View>?) {}
}
