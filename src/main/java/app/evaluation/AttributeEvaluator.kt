package app.evaluation

import app.filters.AttributeFilter
import kotlinx.serialization.json.JsonElement

/** Decides whether an attribute's [value] meets a [filter]. */
interface AttributeEvaluator {
    fun evaluate(filter: AttributeFilter, value: JsonElement): Boolean
}
