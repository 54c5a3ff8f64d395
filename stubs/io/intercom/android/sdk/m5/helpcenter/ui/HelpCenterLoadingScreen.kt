// Stands in for Intercom's io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterLoadingScreen (intercom-sdk AAR): f (its R8 name) recomposes the screen; Intercom's UI is not in this build, so it composes nothing.
package io.intercom.android.sdk.m5.helpcenter.ui

import androidx.compose.runtime.Composer

class HelpCenterLoadingScreen {
    companion object {
        @JvmStatic
        fun f(screen: HelpCenterLoadingScreen, flags: Int, composer: Composer, changed: Int): Any = Unit
    }
}
