package args

/** Argument checks that fail fast with the JVM's own exceptions. */
object Args {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
