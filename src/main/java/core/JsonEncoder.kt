package core

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** Encodes serializable values to JSON text with the SDK's settings. */
object JsonEncoder {
    private val json = Json { encodeDefaults = true }

    @JvmStatic
    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)
}
