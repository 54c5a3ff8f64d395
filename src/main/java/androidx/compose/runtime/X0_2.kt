package androidx.compose.runtime

/** A state holder whose [value] is read and written (obfuscated name); the runtime's [MutableState]. */
interface X0_2 : MutableState<Any?> {
    override var value: Any?
}
