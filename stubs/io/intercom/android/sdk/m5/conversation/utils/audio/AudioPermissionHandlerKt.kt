// Stands in for Intercom's io.intercom.android.sdk.m5.conversation.utils.audio.AudioPermissionHandlerKt (intercom-sdk AAR; a Kotlin file's class, written as an object so Kotlin callers can name it): b (its R8 name) handles the record-audio permission result.
package io.intercom.android.sdk.m5.conversation.utils.audio

object AudioPermissionHandlerKt {
    /** Runs [onGranted] when the permission was [granted], [onDenied] otherwise. */
    @JvmStatic
    fun b(onGranted: () -> Unit, onDenied: () -> Unit, granted: Boolean): Any {
        if (granted) onGranted() else onDenied()
        return Unit
    }
}
