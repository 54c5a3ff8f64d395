package snapshot

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.X0_2
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.structuralEqualityPolicy

/** A mutable state backed by snapshots, with the [policy] that says when a write is a change. */
class SnapshotState(initial: Any?, private val mutationPolicy: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()) : f0_2, X0_2 {
    private val state = androidx.compose.runtime.mutableStateOf(initial, mutationPolicy)

    override var value: Any?
        get() = state.value
        set(value) {
            state.value = value
        }

    fun policy(): SnapshotMutationPolicy<Any?> = mutationPolicy

    override fun component1(): Any? = value

    override fun component2(): (Any?) -> Unit = { value = it }
}
