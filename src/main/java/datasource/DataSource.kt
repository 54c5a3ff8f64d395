package datasource

/** A result that arrives later; closing it releases the result. */
interface DataSource {
    /** False when it was closed already. */
    fun close(): Boolean
}
