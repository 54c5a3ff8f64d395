package json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/** Casts of JSON elements. */
object JsonValues {
    /** [element] as a primitive; throws IllegalArgumentException for an object or array. */
    @JvmStatic
    fun asPrimitive(element: JsonElement): JsonPrimitive = element.jsonPrimitive
}
