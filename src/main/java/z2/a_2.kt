package z2

/** Argument checks. */
object a_2 {
    @JvmStatic
    fun b(message: String, condition: Boolean) {
        require(condition) { message }
    }

    /** Throws IllegalStateException when [condition] is false. */
    @JvmStatic
    fun h(condition: Boolean) {
        check(condition)
    }

    /** Logs [message] and [throwable] as an error under [tag]. */
    @JvmStatic
    fun n(tag: String, message: String, throwable: Throwable?) {
        android.util.Log.e(tag, message, throwable)
    }
}
