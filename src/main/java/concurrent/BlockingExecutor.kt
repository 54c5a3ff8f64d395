package concurrent

/** Qualifies the executor for blocking work. */
@Retention(AnnotationRetention.RUNTIME)
annotation class BlockingExecutor
