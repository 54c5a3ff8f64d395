package androidx.lifecycle

/** A value that follows another source's, mapped (obfuscated name); [value] is the last mapped value. */
class K_2<T> {
    @Volatile
    var value: T? = null
}
