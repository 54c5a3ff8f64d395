package app.chain

/** A fixed table of key to next-key links, copied from its source. */
class ChainTable private constructor(private val links: Map<Int, Int>) {
    fun next(key: Int): Int? = links[key]

    /** The link stored for [key], or null. */
    fun get(key: Int): Int? = links[key]

    companion object {
        @JvmStatic
        fun from(source: ChainSource): ChainTable = ChainTable(HashMap(source.links()))
    }
}
