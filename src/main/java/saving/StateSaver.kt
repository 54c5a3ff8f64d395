package saving

/** Where saved values go, and which values it can hold. */
fun interface SaveScope {
    fun canBeSaved(value: Any?): Boolean
}

/** Turns a value into something a SaveScope can hold, and back. */
interface StateSaver {
    fun save(scope: SaveScope, value: Any?): Any?

    fun restore(value: Any?): Any?
}
