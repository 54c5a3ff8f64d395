package app.state

/** Hears that a state it watches changed. */
fun interface StateListener {
    fun onStateChanged()
}
