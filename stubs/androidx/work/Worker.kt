// Stands in for androidx.work.Worker (work-runtime AAR): a unit of background work; [start] runs
// [doWork] on the calling thread and gives its result as a completed future.
package androidx.work

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

abstract class Worker {
    abstract fun doWork(): Any?

    fun start(): Future<Any?> = try {
        CompletableFuture.completedFuture(doWork())
    } catch (e: Throwable) {
        CompletableFuture<Any?>().also { it.completeExceptionally(e) }
    }
}
