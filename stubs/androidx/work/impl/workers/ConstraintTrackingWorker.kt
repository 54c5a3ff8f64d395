// Stands in for androidx.work.impl.workers.ConstraintTrackingWorker (work-runtime AAR): runs a worker
// while its constraints hold; [y] once they stop holding, [X] its result, [x] the lock over both.
package androidx.work.impl.workers

import futures.SettableFuture

class ConstraintTrackingWorker {
    @JvmField
    val x = Any()

    @JvmField
    @Volatile
    var y: Boolean = false

    @JvmField
    val X = SettableFuture<Any?>()
}
