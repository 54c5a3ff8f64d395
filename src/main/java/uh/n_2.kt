package uh

import org.json.JSONObject

/** A JSON primitive in a request body: [d] is its text, written quoted when [e] (a string) is set. */
class n_2(@JvmField val d: String, @JvmField val e: Boolean) : m_2() {
    override fun toString(): String = if (e) JSONObject.quote(d) else d

    companion object {
        /** The JSON null literal. */
        @JvmField
        val NULL = n_2("null", false)

        /** [value] as a JSON string, or the null literal for null. */
        @JvmStatic
        fun a(value: String?): m_2 = if (value == null) NULL else n_2(value, true)
    }
}
