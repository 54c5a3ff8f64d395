package Vd

import org.json.JSONObject

/** The base of an in-app request (obfuscated name): its query parameters [d]. */
class a_2(@JvmField val d: JSONObject)
