package kotlin.jvm.internal

/** An object that a lambda captures and may change (the compiler's object ref) under its obfuscated name. */
class I_2(@JvmField var d: Any?) {
    constructor(unused: Int) : this(null)
}
