package app.util

import coreutils.AccountMeta
import org.json.JSONObject

/** The JSON conversions of JsonConversionUtils.kt, for callers that name them by object. */
object JsonConversionUtils {
    /** The "accountMeta" object of [json]; throws JSONException without it. */
    @JvmStatic
    fun parseAccountMeta(json: JSONObject): AccountMeta = AccountMeta(json.getJSONObject("accountMeta").getString("appId"))

    /** [accountMeta] as {"appId": ...}, as the top-level accountMetaToJson writes it. */
    @JvmStatic
    fun accountMetaToJson(accountMeta: io.sentry.d_2): JSONObject = app.util.accountMetaToJson(accountMeta)

    /** Each entry of [map] as a key of a new object; a null map gives an empty object. */
    @JvmStatic
    fun mapToJson(map: Map<String, Any?>?): JSONObject {
        val json = JSONObject()
        if (map == null) return json
        for ((key, value) in map) json.put(key, JSONObject.wrap(value) ?: JSONObject.NULL)
        return json
    }
}
