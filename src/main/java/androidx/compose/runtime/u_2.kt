package androidx.compose.runtime

/** Runtime errors (obfuscated name). */
object u_2 {
    /** The object key of a reference group, the group a composition context is remembered in. */
    @JvmField
    val e: Any = object {
        override fun toString(): String = "provider"
    }

    /** Throws the composition runtime's error for [message]. */
    @JvmStatic
    fun d(message: String): Nothing = throw IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API ($message). Please report to Google or use https://goo.gle/compose-feedback")
}
