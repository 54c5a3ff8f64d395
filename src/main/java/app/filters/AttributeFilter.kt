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
) {
    /** The [condition] as the numeric evaluator orders it. */
    val operator: FilterOperator
        get() = FilterOperator.valueOf(condition.name)

    /** The upper bound of a BETWEEN filter; [value] is the lower one. */
    var upperValue: JsonElement? = null
}
