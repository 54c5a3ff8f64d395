// Stands in for Intercom's io.intercom.android.sdk.m5.components.IntercomPrimaryButton (intercom-sdk AAR): g (its R8 name) recomposes the button; Intercom's UI is not in this build, so it composes nothing.
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composer

class IntercomPrimaryButton {
    companion object {
        @JvmStatic
        fun g(button: IntercomPrimaryButton, flags: Int, composer: Composer, changed: Int): Any = Unit
    }
}
