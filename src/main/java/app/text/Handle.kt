package app.text

/** Moves between word boundaries of a text, skipping whitespace; -1 when there is none. */
interface Handle {
    fun findNextNonSpace(index: Int): Int

    fun skipSpacesBehind(index: Int): Int

    fun findPrevNonSpace(index: Int): Int

    fun skipSpacesAhead(index: Int): Int
}
