// Stands in for Intercom's io.intercom.android.sdk.overlay.OverlayPresenter (intercom-sdk AAR): the
// chat host's overlay; it records the view it would show over each activity.
package io.intercom.android.sdk.overlay

import android.app.Activity
import android.view.View
import io.intercom.android.sdk.Intercom

open class OverlayPresenter {
    val shownOverlays: MutableMap<Activity, View> = java.util.WeakHashMap()

    /** What the overlay was last asked to show over an activity: the launcher's text, the notifications and whether the launcher shows. */
    class OverlayState(val text: String, val notifications: List<Any?>, val launcherVisibility: Intercom.Visibility)

    val overlayStates: MutableMap<Activity, OverlayState> = java.util.WeakHashMap()

    companion object {
        @JvmStatic
        fun b(presenter: OverlayPresenter, activity: Activity, view: View) {
            presenter.shownOverlays[activity] = view
        }

        /** Records what [presenter] would show over [activity]. */
        @JvmStatic
        fun d(presenter: OverlayPresenter, text: String, notifications: List<Any?>, visibility: Intercom.Visibility, activity: Activity) {
            presenter.overlayStates[activity] = OverlayState(text, notifications, visibility)
        }
    }
}
