package json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/** A JSON value as the attribute matchers compare it. */
class IdentityElement(val element: JsonElement) {
    /** A primitive's content (a string without quotes), or the JSON text of anything else. */
    fun asString(): String = when (element) {
        is JsonNull -> "null"
        is JsonPrimitive -> element.content
        else -> element.toString()
    }
}

/** Wraps JSON values for the attribute matchers and gives the identity they compare by. */
object IdentityElementFactory {
    @JvmStatic
    fun wrap(element: JsonElement): IdentityElement = IdentityElement(element)

    /** Two values have the same id when their text is the same: "5" and 5 match. */
    @JvmStatic
    fun idOf(element: IdentityElement): String = element.asString()
}
