package concurrent

/** Qualifies the executor for I/O work. */
@Retention(AnnotationRetention.RUNTIME)
annotation class IoExecutor
