package app.callbacks

/** The pages loaded so far, first page first. */
class PagingState(private val loaded: List<Any?>) {
    fun pages(): List<Any?> = loaded
}
