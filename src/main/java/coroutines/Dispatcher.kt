package coroutines

/** Decides on which thread resumed work runs. */
abstract class Dispatcher {
    abstract fun dispatch(block: Runnable)
}
