package androidx.drawerlayout.widget

import org.json.JSONObject

/**
 * Holds the coroutine context ([d]) a data source's reads run on; built with a kind, it is a JSON
 * builder and [d] is the object it fills.
 */
class a_2(@JvmField val d: Any?) {

    /** A JSON builder over a new, empty object; [kind] names the caller's form. */
    constructor(kind: Int) : this(JSONObject())

    /** Puts the text [value] under [key]. */
    fun G(key: String, value: String?): a_2 {
        (d as JSONObject).put(key, value)
        return this
    }

    /** Puts the number [value] under [key]. */
    fun F(key: String, value: Int): a_2 {
        (d as JSONObject).put(key, value)
        return this
    }
}
