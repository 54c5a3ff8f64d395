package control

/** Says whether a session may be closed now (a Boolean). */
fun interface CloseCheck {
    fun invoke(): Any?
}
