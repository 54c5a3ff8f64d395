package configstore

import org.json.JSONArray
import org.json.JSONObject

/** One fetched or default remote config: its values, its rollouts and the template version. */
class ConfigSnapshot(val configs: JSONObject, val rollouts: JSONArray, val templateVersion: Long)

/** Holds the latest config snapshot of one kind (active or defaults) in memory. */
class ConfigCache {
    @Volatile
    private var snapshot: ConfigSnapshot? = null

    fun get(): ConfigSnapshot? = snapshot

    fun put(value: ConfigSnapshot?) {
        snapshot = value
    }
}
