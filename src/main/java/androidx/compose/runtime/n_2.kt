package androidx.compose.runtime

/** The composer's constants (obfuscated name): [a] marks a slot nothing was stored in yet. */
object n_2 {
    @JvmField
    val a: Any = Composer.Empty
}
