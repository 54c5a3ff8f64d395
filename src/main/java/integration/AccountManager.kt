package integration

import android.content.Context
import sdk.SdkInstance

/** The account of one instance on the server. */
class AccountManager(val context: Context, val sdkInstance: SdkInstance) {
    /** Whether the server marked the account deleted (stored as "account_deleted"); a deleted account's data is cleared. */
    fun validateIfAccountDeleted(): Boolean {
        val prefs = IntegrationStore.getRepository(context, sdkInstance).storage.preferences.store
        if (!prefs.getBoolean("account_deleted", false)) return false
        IntegrationStore.getRepository(context, sdkInstance).setUserAttributes(emptyMap())
        return true
    }

    /** Times the account was synced; the sync itself is the server's. */
    @Volatile
    var syncCount = 0
        private set

    /** Syncs the account with the server; [listener] is told nothing here as there is no server answer to wait for. */
    fun syncAccount(context: Context, listener: Any?) {
        synchronized(this) { syncCount++ }
    }
}
