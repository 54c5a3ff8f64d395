package workers

import java.util.concurrent.ExecutorService

/** The crash reporter's worker threads; [background] runs its disk work. */
class WorkerGroup(@JvmField val background: ExecutorService)
