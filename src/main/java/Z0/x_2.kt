package Z0

/** What semantics modifier nodes write their semantics to; [e] sets the one [v.e] writes. */
interface x_2 {
    fun e(value: Any?)
}
