package androidx.compose.runtime

/** Composer helpers (obfuscated names). */
object b_2 {
    /** The changed flags a composable passes on: bit 0 forces recomposition, kept as is. */
    @JvmStatic
    fun F(flags: Int): Int = flags or 1

    /** A new mutable state holding [value] under [policy]. */
    @JvmStatic
    fun x(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)

    /** A new mutable state holding [value], compared structurally. */
    @JvmStatic
    fun y(value: Any?): MutableState<Any?> = mutableStateOf(value)

    /**
     * A disposable effect keyed by [key]: [effect] runs when it is remembered, and the result it
     * returns is disposed when the effect is forgotten or [key] changes.
     */
    @JvmStatic
    fun d(key: Any?, effect: Function1<*, *>, composer: o_2) {
        val composerImpl = composer as t_2
        val changed = composerImpl.h(key)
        val remembered = composerImpl.M()
        if (changed || remembered == n_2.a) {
            @Suppress("UNCHECKED_CAST")
            composerImpl.j0(DisposableEffectImpl(effect as (DisposableEffectScope) -> DisposableEffectResult))
        }
    }

    /** Gives [value] to the current node through [setter] when it is new or differs from the one remembered. */
    @JvmStatic
    fun C(composer: o_2, value: Any?, setter: (Any?, Any?) -> Unit) {
        val composerImpl = composer as t_2
        if (composerImpl.S || composerImpl.M() != value) {
            composerImpl.j0(value)
            composerImpl.applyToNode(value, setter)
        }
    }
}

/** A remembered disposable effect: runs [effect] when remembered, disposes its result when forgotten. */
private class DisposableEffectImpl(private val effect: (DisposableEffectScope) -> DisposableEffectResult) : j_2 {
    private var result: DisposableEffectResult? = null

    override fun onRemembered() {
        result = effect(DisposableEffectScope())
    }

    override fun onForgotten() {
        result?.dispose()
        result = null
    }
}
