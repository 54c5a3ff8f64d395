package navigation

/** The name destinations of a navigator are filed under, e.g. "dialog" or "composable". */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class NavigatorName(val value: String)
