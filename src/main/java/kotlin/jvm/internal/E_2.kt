package kotlin.jvm.internal

/** A boolean that a lambda captures and may change (the compiler's boolean ref), obfuscated. */
class E_2(initial: Int) {
    @JvmField
    var d: Boolean = initial != 0
}
