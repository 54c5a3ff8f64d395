package app.storage.query

/** A where clause: [selection] with ? for each of [args]. */
class WhereClause(val selection: String, val args: Array<String>)

/**
 * What a query reads: the columns, which rows ([where], null for all), their order and how many
 * (-1 for no limit). [mask] marks the arguments left at their defaults: 16 the order, 32 the
 * limit.
 */
class QueryParams(
    val projection: Array<String>,
    val where: WhereClause?,
    orderBy: String?,
    limit: Int,
    mask: Int
) {
    val orderBy: String? = if (mask and 16 != 0) null else orderBy
    val limit: Int = if (mask and 32 != 0) -1 else limit
}
