// Stand-in for Sentry's io.sentry.android.core.ScreenshotEventProcessor (sentry-android-core, AAR
// only): attaches a screenshot of the current activity to an event. Only what the app calls.
package io.sentry.android.core

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas

open class ScreenshotEventProcessor {
    /** Draws [activity]'s window into a bitmap, or null when it has no drawn view yet. */
    open fun b(activity: Activity): Bitmap? {
        val view = activity.window?.peekDecorView() ?: return null
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
