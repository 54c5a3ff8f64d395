package migration

import android.content.Context
import sdk.SdkInstance
import storage.EncryptionState
import storage.StorageEncryption
import storageprefs.SharedPrefsProvider

/**
 * Moves an instance's stored data between plain and encrypted storage when its encryption setting
 * changes, and remembers the state the storage is in. kind tells the callers' variants apart.
 */
class MigrationHandler(private val context: Context, private val sdkInstance: SdkInstance, private val kind: Int) {

    /**
     * Decrypts the stored data. That needs the security module, which this app does not bundle,
     * so it throws.
     */
    fun decryptStorage(context: Context, sdkInstance: SdkInstance, encryptionState: EncryptionState) {
        throw UnsupportedOperationException("Security module missing: cannot decrypt storage ($encryptionState)")
    }

    /** Encrypts the stored data; like [decryptStorage] it needs the missing security module. */
    fun encryptStorage(context: Context, sdkInstance: SdkInstance) {
        throw UnsupportedOperationException("Security module missing: cannot encrypt storage")
    }

    /** Saves the storage's encryption and the preferences' state, for the next start to compare with. */
    fun saveEncryptionState(storageEncryption: StorageEncryption, encryptionState: EncryptionState) {
        val appId = sdkInstance.instanceMeta.instanceId
        SharedPrefsProvider.getPrefs(context).edit()
            .putInt("is_storage_encryption_enabled$appId", storageEncryption.ordinal)
            .putString("core_moengage_pref_state$appId", encryptionState.name)
            .apply()
    }
}
