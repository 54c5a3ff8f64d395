package app.encryption

/** Sets up an instance's storage encryption at start. */
class EncryptionHandler
