package security

/**
 * The key a request's payload is encrypted with ([primary]) and the key's version
 * ([secondary]); [flag] says whether the request is encrypted at all.
 */
class NetworkDataEncryptionKey<K, V>(val primary: K, val secondary: V, val flag: Boolean)
