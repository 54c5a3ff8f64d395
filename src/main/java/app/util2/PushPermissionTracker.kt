package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import providers.CoreProviders
import sdk.SdkInstance
import sdkmodel.Attribute
import sdkmodel.AttributeKind

/** Tracks whether the app may post notifications, and when that was last tracked. */
object PushPermissionTracker {
    /** Tracks the permission state; [mask] says which arguments the caller left at their defaults. */
    @JvmStatic
    fun track(context: Context, sdkInstance: SdkInstance, isNewGrant: Boolean, mask: Int) {
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
        CoreProviders.controller(sdkInstance).tracker.trackAttribute(
            context,
            Attribute("MOE_PUSH_PERMISSION_STATE", if (granted) "granted" else "denied", AttributeKind.DEVICE),
        )
        CoreProviders.repository(context, sdkInstance).local.i.store
            .putLong("notification_permission_tracked_time", System.currentTimeMillis())
    }

    /**
     * Called when the push opt state changed (or is seen for the first time): tracks the permission
     * state, and keeps whether notifications are enabled as the "moe_push_opted" attribute, the
     * state the next change is compared with.
     */
    @JvmStatic
    fun onPermissionStateChanged(context: Context, sdkInstance: SdkInstance, isBackgroundSync: Boolean, mask: Int) {
        track(context, sdkInstance, isBackgroundSync, mask)
        CoreProviders.controller(sdkInstance).tracker.trackAttribute(
            context,
            Attribute("moe_push_opted", coreutils.CoreUtils.isNotificationEnabled(context).toString(), AttributeKind.DEVICE),
        )
    }
}
