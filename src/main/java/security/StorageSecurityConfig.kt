package security

/**
 * The storage security settings of an instance.
 */
class StorageSecurityConfig(val storageEncryptionConfig: StorageEncryptionConfig)
