package model

import org.json.JSONObject

/** The config the server sent, as its text; a body that is not a JSON object throws JSONException. */
class ConfigPayload(val responseString: String) {
    init {
        JSONObject(responseString)
    }
}
