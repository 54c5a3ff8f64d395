package app.filters

import kotlinx.serialization.json.JsonElement

/**
 * A filter on one [attribute]: the [condition] it must meet against [value], compared as
 * [comparison] (no comparison: it never matches), and whether the result is [negated].
 */
class AttributeFilter(
    val attribute: String,
    val condition: Condition,
    val negated: Boolean,
    val comparison: AttributeDataType?,
    val value: JsonElement?,
)
