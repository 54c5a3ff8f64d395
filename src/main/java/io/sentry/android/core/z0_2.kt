package io.sentry.android.core

import android.app.Activity
import android.app.AlertDialog
import io.sentry.Sentry

/** The user feedback dialog, shown over [activity]. Closing it runs the feedback options' close handler. */
class z0_2(activity: Activity) : AlertDialog(activity) {
    init {
        setTitle("Report a Bug")
        setOnDismissListener { Sentry.getCurrentScopes().options.feedbackOptions.onFormClose?.run() }
    }
}
