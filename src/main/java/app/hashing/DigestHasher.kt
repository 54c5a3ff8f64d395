package app.hashing

import java.security.MessageDigest

/** Hashes bytes with [digest]; each [hash] starts afresh. */
class DigestHasher(val digest: MessageDigest) {
    @Synchronized
    fun hash(bytes: ByteArray): ByteArray {
        digest.reset()
        return digest.digest(bytes)
    }
}
