/*
 * Checks that a kotlinx.serialization encoder or decoder is the JSON variant, failing with
 * IllegalStateException otherwise. It also writes an object's class name and identity hash into a
 * builder.
 */
package app.util

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

object JsonSerializers {
    fun requireJsonEncoder(encoder: Encoder) {
        if (encoder !is JsonEncoder) {
            throw IllegalStateException(
                "This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${encoder::class}"
            )
        }
    }

    fun requireJsonDecoder(decoder: Decoder): JsonDecoder {
        // The safe cast hands back the JSON decoder so callers can use JSON-specific reads; any
        // other decoder falls through to the throw.
        val jsonDecoder = decoder as? JsonDecoder
        if (jsonDecoder != null) {
            return jsonDecoder
        }
        throw IllegalStateException(
            "This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ${decoder::class}"
        )
    }

    fun appendObjectName(instance: Any, output: StringBuilder) {
        val className = instance.javaClass.simpleName
        // Anonymous classes have an empty simple name, so the text after the last dot of the full
        // name is used, e.g. a.b.Foo$1 gives Foo$1; a name with no dot past index 0 is kept whole.
        val resolvedName = if (className.length > 0) {
            className
        } else {
            val fullName = instance.javaClass.name
            val lastDot = fullName.lastIndexOf('.')
            if (lastDot > 0) {
                fullName.substring(lastDot + 1)
            } else {
                fullName
            }
        }
        // Output looks like Foo{1b6d3586, with no closing brace appended.
        output.append(resolvedName).append('{').append(Integer.toHexString(System.identityHashCode(instance)))
    }
}
