package app.chain

/** The entries a chain table is built from, as key to next-key links. */
interface ChainSource {
    fun links(): Map<Int, Int>
}
