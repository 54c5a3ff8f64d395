package app.util

/** Builds text from parts. */
object StringFormatter {
    /** The parts one after another, in a builder the caller may go on appending to. */
    @JvmStatic
    fun join(vararg parts: Any?): StringBuilder {
        val sb = StringBuilder()
        for (p in parts) sb.append(p)
        return sb
    }
}
