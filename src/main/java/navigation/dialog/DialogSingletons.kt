package navigation.dialog

/** The dialog navigator's shared default content: nothing. */
object DialogSingletons {
    val content: () -> Unit = {}
}
