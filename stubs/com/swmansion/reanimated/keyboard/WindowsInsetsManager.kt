// Stands in for Reanimated's com.swmansion.reanimated.keyboard.WindowsInsetsManager (AAR only): c, its
// obfuscated UI-thread step, sets whether the activity's window content fits the system bars.
package com.swmansion.reanimated.keyboard

import android.app.Activity
import android.os.Build
import android.view.View

open class WindowsInsetsManager(private val activity: Activity) {
    companion object {
        @JvmStatic
        fun c(manager: WindowsInsetsManager, decorFitsSystemWindows: Boolean) {
            val window = manager.activity.window
            if (Build.VERSION.SDK_INT >= 30) {
                window.setDecorFitsSystemWindows(decorFitsSystemWindows)
            } else {
                val decorView = window.decorView
                @Suppress("DEPRECATION")
                val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = if (decorFitsSystemWindows) {
                    decorView.systemUiVisibility and layoutFlags.inv()
                } else {
                    decorView.systemUiVisibility or layoutFlags
                }
            }
        }
    }
}
