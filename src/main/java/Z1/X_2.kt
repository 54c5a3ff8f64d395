package Z1

/** A store's open connection to its storage (obfuscated name). */
interface X_2 {
    fun close()
}
