package components

/** The qualifier of a component registered under its type alone. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Unqualified
