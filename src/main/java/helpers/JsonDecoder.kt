/*
 * Turns a payload's JSON back into text and parses it with the given deserializer.
 */
package helpers

import jsonmodel.IdentityObject
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/** Decodes payloads JS sent. */
object JsonDecoder {
    /**
     * Unknown keys in a payload are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @JvmStatic
    fun <T> decode(deserializer: DeserializationStrategy<T>, payload: IdentityObject): T =
        json.decodeFromString(deserializer, payload.json.toString())
}
