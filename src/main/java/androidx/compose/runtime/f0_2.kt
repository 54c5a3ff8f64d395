package androidx.compose.runtime

/** A mutable state (obfuscated name): the runtime's [MutableState], holding any value. */
interface f0_2 : MutableState<Any?> {
    override var value: Any?
}
