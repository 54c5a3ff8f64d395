package cipher

/**
 * The ciphers stored data can be encrypted with; [transformation] is the JCA name.
 */
enum class CipherAlgorithm(val transformation: String) {
    AES_256_GCM("AES/GCM/NoPadding"),
}
