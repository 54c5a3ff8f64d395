package Vd

import org.json.JSONObject

/** The event that triggers a campaign (obfuscated name): its name [a], attributes [b] and time [c]. */
class e_2(
    @JvmField val a: String,
    @JvmField val b: JSONObject,
    @JvmField val c: String,
)
