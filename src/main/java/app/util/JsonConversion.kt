package app.util

import coreutils.AccountMeta
import org.json.JSONObject

/** The JSON conversions of JsonConversionUtils.kt, for callers that name them by object. */
object JsonConversionUtils {
    /** The "accountMeta" object of [json]; throws JSONException without it. */
    @JvmStatic
    fun parseAccountMeta(json: JSONObject): AccountMeta = AccountMeta(json.getJSONObject("accountMeta").getString("appId"))
}
