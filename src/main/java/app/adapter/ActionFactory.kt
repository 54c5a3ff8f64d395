package app.adapter

/** Runs the change callbacks a state observer hands it, on the calling thread. */
class ActionFactory(@JvmField val kind: Int) : (() -> Unit) -> Unit {
    override fun invoke(callback: () -> Unit) {
        callback()
    }
}
