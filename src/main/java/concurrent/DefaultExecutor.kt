package concurrent

/** Qualifies the default background executor. */
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultExecutor
