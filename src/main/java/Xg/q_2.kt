package Xg

import kotlinx.coroutines.CompletableDeferred

/** Something that happens once (obfuscated name): [complete] marks it done, [s] waits until it is. */
class q_2 {
    private val done = CompletableDeferred<Unit>()

    /** Marks it done; false when it already was. */
    fun complete(): Boolean = done.complete(Unit)

    suspend fun s() = done.await()
}
