package kotlin.jvm.internal

/** A long that a lambda captures and may change (the compiler's long ref) under its obfuscated name. */
class H_2 {
    @JvmField
    var d: Long = 0L
}
