package listeners

/** Hears the new state of what it listens to. */
fun interface StateListener {
    fun onStateChanged(state: Any?)
}
