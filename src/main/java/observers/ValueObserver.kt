package observers

/** Hears each new value of what it observes. */
fun interface ValueObserver {
    fun onValue(value: Any?)
}
