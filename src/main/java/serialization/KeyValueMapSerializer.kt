package serialization

import org.json.JSONObject

/** Serializes a map into a JSON object, keys and values through their own serializers. */
class KeyValueMapSerializer(val keySerializer: (Any?) -> Any?, val valueSerializer: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val json = JSONObject()
        for ((key, entry) in value as Map<*, *>) {
            json.put(keySerializer(key).toString(), valueSerializer(entry) ?: JSONObject.NULL)
        }
        return json
    }
}
