package app.ui.support

// What CallbackAdapter calls under a form the platform class does not have.

/**
 * Adds [exception] to this throwable's suppressed exceptions; a null throwable has none to add to.
 * CallbackAdapter's recomposer close calls it on a cause the compiler cannot prove non-null there.
 */
fun Throwable?.addSuppressed(exception: Throwable) {
    this?.addSuppressed(exception)
}
