package navigation

/** What a navigate call's options block sets: the animations ([builder]) and what to pop up to. */
class NavOptionsScope {
    val builder = Builder()

    /** The destination id to pop up to; -1 for none. */
    var popUpToId: Int = -1
    var inclusive: Boolean = false
    var saveState: Boolean = false

    /** The options' animation resource ids (-1 unset). */
    class Builder {
        var enterAnim: Int = -1
        var exitAnim: Int = -1
    }
}
