package androidx.compose.runtime

/** A read-only state (obfuscated name): a value composition observes; the runtime's [State]. */
interface i1_2 : State<Any?> {
    override val value: Any?
}
