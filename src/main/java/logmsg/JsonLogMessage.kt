package logmsg

import org.json.JSONObject

/** Log lines that show a JSON document; [kind] picks the text, [owner] is the logging class. */
class JsonLogMessage(val kind: Int, val owner: Any, val json: JSONObject) : () -> Any {
    override fun invoke(): Any = when (kind) {
        16 -> "Core_RemoteConfigLoader loadConfig() : Stored Config: $json"
        else -> "Core_JsonLogMessage $json"
    }
}
