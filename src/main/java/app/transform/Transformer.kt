package app.transform

import org.json.JSONObject

/** Reads fetched settings JSON. */
class Transformer(private val clock: () -> Long = System::currentTimeMillis) {
    /** Settings as read: the JSON and when they expire (ms). */
    class Settings(val json: JSONObject, val expiresAt: Long)

    /**
     * Expiry is "expires_at" when present, else now plus "cache_duration" seconds (3600 when
     * missing).
     */
    fun parse(json: JSONObject): Settings {
        val expiresAt = if (json.has("expires_at")) json.getLong("expires_at")
        else clock() + json.optLong("cache_duration", 3600L) * 1000L
        return Settings(json, expiresAt)
    }
}
