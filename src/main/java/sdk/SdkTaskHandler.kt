package sdk

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The single thread an instance's tasks run on, one after another. */
class SdkTaskHandler(thread: ExecutorService = Executors.newSingleThreadExecutor()) : ExecutorService by thread {
    /** Queues [runnable] on the instance's thread. */
    fun enqueueTaskOnSdkThread(runnable: Runnable) = execute(runnable)
}
