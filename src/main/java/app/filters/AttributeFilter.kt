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
    /** How the date and value matchers compare; they dispatch on its ordinal. */
    var operator: campaign.AttributeOperator = campaign.AttributeOperator.EQUAL_TO

    /** How a date filter's value is read (absolute or relative); null rejects a date filter. */
    var rangeMode: campaign.RangeMode? = null

    /** The filter's value, under the name the matchers read it by. */
    val attributes: JsonElement?
        get() = value

    /** The upper bound of a BETWEEN filter. */
    var endAttributes: JsonElement? = null

    /** The upper bound of a BETWEEN filter; [value] is the lower one. */
    var upperValue: JsonElement? = null
}
