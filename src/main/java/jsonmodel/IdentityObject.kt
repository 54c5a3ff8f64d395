package jsonmodel

import org.json.JSONObject

/** A payload JS sent, as JSON. */
class IdentityObject(val json: JSONObject) {
    override fun toString(): String = json.toString()
}
