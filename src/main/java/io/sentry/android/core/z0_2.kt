package io.sentry.android.core

import android.app.Activity
import android.app.AlertDialog

/** The user feedback dialog, shown over [activity]. */
class z0_2(activity: Activity) : AlertDialog(activity) {
    init {
        setTitle("Report a Bug")
    }
}
