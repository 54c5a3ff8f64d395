package logger

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** JSON encoding with the SDK's serializers. */
object JsonHelper {

    @JvmStatic
    fun <T> toJsonString(serializer: SerializationStrategy<T>, value: T): String = Json.encodeToString(serializer, value)
}
