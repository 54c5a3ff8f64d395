package Z0

/** What semantics modifier nodes write their semantics to. */
interface x_2
