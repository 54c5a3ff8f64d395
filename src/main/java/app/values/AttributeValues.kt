package app.values

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/** Reads attribute values (JSON elements) as the evaluators compare them. */
object AttributeValues {
    /** [value] as a primitive; throws IllegalArgumentException for an object or array. */
    @JvmStatic
    fun primitive(value: JsonElement): JsonPrimitive = value.jsonPrimitive

    /** The number [value] holds; a non-numeric text throws NumberFormatException. */
    @JvmStatic
    fun toDouble(value: JsonPrimitive): Double = value.double

    /** [value] as an array; throws IllegalArgumentException for anything else. */
    @JvmStatic
    fun array(value: JsonElement): AttributeArray = AttributeArray(value.jsonArray)
}

/** The elements of an array attribute. */
class AttributeArray(val array: JsonArray) {
    val elements: List<JsonElement>
        get() = array
}
