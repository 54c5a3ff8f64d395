package app.util

import jsonconfig.JsonSettings
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Makes JSON decoders with given settings. */
object JsonFormats {
    @JvmStatic
    fun create(settings: JsonSettings): JsonFormat = JsonFormat(
        Json {
            ignoreUnknownKeys = settings.ignoreUnknownKeys
            isLenient = settings.isLenient
        },
    )
}

/** Decodes JSON elements with one configured [json]. */
class JsonFormat(val json: Json) {
    fun <T> decode(deserializer: DeserializationStrategy<T>, element: JsonElement): T =
        json.decodeFromJsonElement(deserializer, element)
}
