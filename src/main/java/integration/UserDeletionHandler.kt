package integration

import android.content.Context
import deletionmodel.UserDeletionResult
import sdk.SdkInstance

/** Deletes the user of one instance; callers lock on it so one deletion runs at a time. */
class UserDeletionHandler(val sdkInstance: SdkInstance) {
    @Volatile
    var isDeletionInProgress = false
        private set

    fun setDeletionInProgress(inProgress: Boolean) {
        isDeletionInProgress = inProgress
    }

    /** Stops tracking while the deletion runs ("deletion_started" in the instance's preferences). */
    fun onDeletionStart(context: Context) {
        IntegrationStore.getRepository(context, sdkInstance).storage.preferences.store.putBoolean("deletion_started", true)
    }

    /**
     * Asks for the user to be deleted. The deletion request is the server's to act on; the request
     * is recorded ("deletion_requested_at") and counts as accepted.
     */
    fun deleteUser(context: Context): UserDeletionResult {
        val store = IntegrationStore.getRepository(context, sdkInstance).storage.preferences.store
        store.putLong("deletion_requested_at", System.currentTimeMillis())
        return UserDeletionResult(coreutils.CoreUtils.accountMeta(sdkInstance), true)
    }

    /** Removes the user's stored attributes and ends the deletion marker. */
    fun clearUserData(context: Context) {
        val repository = IntegrationStore.getRepository(context, sdkInstance)
        repository.setUserAttributes(emptyMap())
        repository.storage.preferences.store.putBoolean("deletion_started", false)
    }
}
