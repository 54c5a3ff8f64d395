package uh

import org.json.JSONObject

/** A JSON object in a request body; [d] holds its members in the order they were put. */
class x_2(@JvmField val d: Map<String, m_2>) : m_2() {
    override fun toString(): String =
        d.entries.joinToString(",", "{", "}") { (key, value) -> JSONObject.quote(key) + ":" + value }
}
