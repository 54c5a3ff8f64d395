package storage

/** Which encryption the saved preferences use; the name is saved under "core_moengage_pref_state" + app id. */
enum class EncryptionState {
    NON_ENCRYPTED,
    ENCRYPTED_V1,
    ENCRYPTED_V2,
}
