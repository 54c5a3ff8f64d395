// Stands in for Intercom's io.intercom.android.sdk.overlay.OverlayPresenter (intercom-sdk AAR): the
// chat host's overlay; it records the view it would show over each activity.
package io.intercom.android.sdk.overlay

import android.app.Activity
import android.view.View

open class OverlayPresenter {
    val shownOverlays: MutableMap<Activity, View> = java.util.WeakHashMap()

    companion object {
        @JvmStatic
        fun b(presenter: OverlayPresenter, activity: Activity, view: View) {
            presenter.shownOverlays[activity] = view
        }
    }
}
