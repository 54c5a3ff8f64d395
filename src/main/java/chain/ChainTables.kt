package chain

object ChainTables {
    /** A read-only view of [table]'s chain. */
    @JvmStatic
    fun wrap(table: ChainTable): List<Int> = table.next.asList()
}
