package com.appsflyer.internal

/** Runs attribution tasks in order; [completed] are those run. */
class AFj1sSDK {
    val completed: MutableList<AFi1aSDK> = java.util.Collections.synchronizedList(ArrayList())

    companion object {
        /** Records [task] as run by [queue], then runs [next]. */
        @JvmStatic
        fun d(queue: AFj1sSDK, task: AFi1aSDK, next: Runnable) {
            queue.completed.add(task)
            next.run()
        }
    }
}
