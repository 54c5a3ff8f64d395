// Stands in for React Native's com.facebook.react.modules.statusbar.StatusBarModule (react-android, AAR
// only): a, the obfuscated UI-thread step of setHidden, hides or shows the activity's status bar.
package com.facebook.react.modules.statusbar

import android.app.Activity
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager

open class StatusBarModule {
    companion object {
        @JvmStatic
        fun a(activity: Activity, hidden: Boolean) {
            val window = activity.window
            if (Build.VERSION.SDK_INT >= 30) {
                val controller = window.insetsController ?: return
                if (hidden) controller.hide(WindowInsets.Type.statusBars()) else controller.show(WindowInsets.Type.statusBars())
            } else if (hidden) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }
}
