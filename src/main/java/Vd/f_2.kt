package Vd

import org.json.JSONObject

/** A campaign's context (obfuscated name): the attributes [b] the server sent with it. */
class f_2(@JvmField val b: JSONObject)
