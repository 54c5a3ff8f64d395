package serialization.config

import app.util.JsonConverter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import org.json.JSONObject

/**
 * Bridges org.json's JSONObject with kotlinx serialization. Writing converts the object into a
 * JsonElement tree through JsonConverter. Reading expects the whole object as one encoded string
 * and parses it back.
 */
class JsonObjectSerializer : KSerializer<JSONObject> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JSONObject") {}

    override fun deserialize(decoder: Decoder): JSONObject {
        // JSONObject's constructor throws JSONException if the decoded string is not valid JSON.
        return JSONObject(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: JSONObject) {
        val jsonElement = JsonConverter.toJsonObject(value)
        encoder.encodeSerializableValue(JsonElement.serializer(), jsonElement)
    }
}
