package interaction

/** A click action; kind 1 runs [action] and reports the click handled. */
class ClickAction(private val kind: Int, private val action: () -> Unit) : () -> Boolean {
    override fun invoke(): Boolean {
        action()
        return true
    }
}
