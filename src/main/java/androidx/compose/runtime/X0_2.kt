package androidx.compose.runtime

/** A state holder whose [value] is read (obfuscated name); the runtime's [State]. */
interface X0_2 : State<Any?> {
    override val value: Any?
}
