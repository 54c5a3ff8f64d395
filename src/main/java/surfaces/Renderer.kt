package surfaces

/** Draws a player's output; TaskRunnable kind 9 has it draw what it holds. */
fun interface Renderer {
    fun flush()
}
