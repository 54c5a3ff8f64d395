package listeners

/** Hears that a source's value changed. */
fun interface SourceListener {
    fun onSourceChanged(value: Any?)
}
