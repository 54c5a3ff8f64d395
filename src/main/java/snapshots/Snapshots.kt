package snapshots

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.snapshots.SnapshotApplyResult

/**
 * A snapshot of Compose's state that takes writes ([snapshot]), as the background text
 * measurement measures inside one.
 */
class MutableSnapshot(val snapshot: androidx.compose.runtime.snapshots.MutableSnapshot) {
    /** A snapshot nested in this one; its writes reach this one only once it is applied. */
    fun takeNestedMutableSnapshot(readObserver: ((Any) -> Unit)?, writeObserver: ((Any) -> Unit)?): MutableSnapshot =
        MutableSnapshot(snapshot.takeNestedMutableSnapshot(readObserver, writeObserver))

    /** Makes this the calling thread's snapshot; returns the one it replaced, for [Snapshot.restoreCurrent]. */
    @OptIn(ExperimentalComposeApi::class)
    fun makeCurrent(): androidx.compose.runtime.snapshots.Snapshot? = snapshot.unsafeEnter()

    fun apply(): SnapshotApplyResult = snapshot.apply()

    fun dispose() = snapshot.dispose()
}

object SnapshotState {
    /** The calling thread's snapshot (the global one outside any), as a [MutableSnapshot] when it takes writes. */
    fun currentSnapshot(): Any {
        val current = androidx.compose.runtime.snapshots.Snapshot.current
        return if (current is androidx.compose.runtime.snapshots.MutableSnapshot) MutableSnapshot(current) else current
    }
}

object Snapshot {
    /** Leaves the snapshot [MutableSnapshot.makeCurrent] entered on this thread and puts [previous] back. */
    @OptIn(ExperimentalComposeApi::class)
    fun restoreCurrent(previous: androidx.compose.runtime.snapshots.Snapshot?) =
        androidx.compose.runtime.snapshots.Snapshot.current.unsafeLeave(previous)
}
