package app.push.messages

import android.content.Context
import android.os.Bundle
import integration.IntegrationStore
import prefs.PreferenceStore
import sdk.SdkInstance

/**
 * Keeps an instance's record of whether the app may post notifications, updated when the user
 * answers the permission dialog or the state is read again.
 */
class PermissionStateUpdater(val sdkInstance: SdkInstance, val kind: Int) {

    /**
     * Saves [isGranted] for the instance when it differs from the saved state (or when
     * [forceUpdate] is set), with the [source] of the change; an unchanged state only logs.
     */
    fun updatePermissionStateIfRequired(
        context: Context,
        isGranted: Boolean,
        source: String,
        extras: Bundle?,
        forceUpdate: Boolean,
    ) {
        try {
            sdkInstance.logger.log(message = ObjectLogMessage(source, forceUpdate, 0))
            val store = IntegrationStore.getRepository(context, sdkInstance).localRepository.i as PreferenceStore
            val saved = store.preferences
            val current = if (saved.contains(KEY_STATE)) saved.getBoolean(KEY_STATE, false) else null
            sdkInstance.logger.log(message = ObjectLogMessage(current.toString(), isGranted, 1))
            if (!forceUpdate && current == isGranted) {
                return
            }
            sdkInstance.logger.log(message = PermissionLogMessage.UPDATING_STATE)
            saved.edit()
                .putBoolean(KEY_STATE, isGranted)
                .putString(KEY_SOURCE, source)
                .apply()
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, PermissionLogMessage.UPDATE_STATE_IF_REQUIRED)
        }
    }

    companion object {
        /** Whether the user allowed notifications, as last saved. */
        const val KEY_STATE = "notification_permission_state"

        /** What reported the last saved state: "dialog", "settings", ... */
        const val KEY_SOURCE = "notification_permission_state_source"

        /**
         * Calls [updatePermissionStateIfRequired] on [updater]; bit 4 of [mask] set means the
         * caller left forceUpdate at its default, false.
         */
        @JvmStatic
        fun updatePermissionState(
            updater: PermissionStateUpdater,
            context: Context,
            isGranted: Boolean,
            source: String,
            extras: Bundle?,
            forceUpdate: Boolean,
            mask: Int,
        ) = updater.updatePermissionStateIfRequired(
            context,
            isGranted,
            source,
            extras,
            if (mask and 16 != 0) false else forceUpdate,
        )
    }
}
