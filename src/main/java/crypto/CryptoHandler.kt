package crypto

import cipher.CipherAlgorithm
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts stored text with a key derived from the instance's key bytes. The output is the
 * 12-byte IV followed by the ciphertext and its 16-byte tag.
 */
object CryptoHandler {
    @JvmField
    val tag: String = "Core_CryptoHandler"

    private const val IV_SIZE = 12
    private const val TAG_BITS = 128

    /** Encrypts [data] with AES-256-GCM under [keyBytes]. */
    @JvmStatic
    fun applyKey(data: String, keyBytes: ByteArray): ByteArray =
        encrypt(CipherAlgorithm.AES_256_GCM, keyBytes, data)

    /** [encrypt], passing a null [data] through as null. */
    @JvmStatic
    fun applyCipher(algorithm: CipherAlgorithm, keyBytes: ByteArray, data: String?): ByteArray? =
        data?.let { encrypt(algorithm, keyBytes, it) }

    /**
     * Encrypts [data] with [algorithm]; the key is the SHA-256 of [keyBytes], so any length of
     * key material gives a 256-bit key.
     */
    @JvmStatic
    fun encrypt(algorithm: CipherAlgorithm, keyBytes: ByteArray, data: String): ByteArray {
        val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(keyBytes), "AES")
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(algorithm.transformation)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        return iv + cipher.doFinal(data.toByteArray(Charsets.UTF_8))
    }

    /** Reverses [encrypt]. */
    @JvmStatic
    fun decrypt(algorithm: CipherAlgorithm, keyBytes: ByteArray, encrypted: ByteArray): String {
        val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(keyBytes), "AES")
        val cipher = Cipher.getInstance(algorithm.transformation)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, encrypted, 0, IV_SIZE))
        return String(cipher.doFinal(encrypted, IV_SIZE, encrypted.size - IV_SIZE), Charsets.UTF_8)
    }
}
