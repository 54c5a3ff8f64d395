package storage

/**
 * Whether an instance's local storage is encrypted; the ordinal is what is saved under
 * "is_storage_encryption_enabled" + app id.
 */
enum class StorageEncryption {
    ENCRYPTED,
    NON_ENCRYPTED,
}
