/*
 * Holds fixed texts for clearing the encrypted preferences and the encrypted database, each
 * wrapped in a lambda that returns it when called.
 */
package messages

/** The core module's fixed storage log texts. */
object CoreLogMessages {
    @JvmField
    val clearPreferencesStart: () -> String = { "Core_StorageUtils clearEncryptedSharedPreferences(): clearing encrypted shared preferences" }

    /**
     * Error texts stop after the method prefix and add no detail of their own.
     */
    @JvmField
    val clearPreferencesError: () -> String = { "Core_StorageUtils clearEncryptedSharedPreferences(): " }

    @JvmField
    val clearDatabaseStart: () -> String = { "Core_StorageUtils clearEncryptedStorage(): clearing encrypted database" }

    @JvmField
    val clearDatabaseComplete: () -> String = { "Core_StorageUtils clearEncryptedStorage(): encrypted database deleted" }

    @JvmField
    val clearDatabaseError: () -> String = { "Core_StorageUtils clearEncryptedStorage(): " }
}
