package concurrent

/** Qualifies the executor for short, non-blocking work. */
@Retention(AnnotationRetention.RUNTIME)
annotation class LightExecutor
