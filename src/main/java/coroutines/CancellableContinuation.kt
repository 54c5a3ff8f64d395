package coroutines

/** A suspended computation waiting for a value; it may be cancelled meanwhile. */
interface CancellableContinuation {
    fun resume(value: Any?)
}
