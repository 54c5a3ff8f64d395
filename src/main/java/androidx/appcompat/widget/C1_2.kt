package androidx.appcompat.widget

import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * The user metadata of the crash reporter: [X] the user id (marked while not yet written) and
 * [e] the store it is written to.
 */
class C1_2(@JvmField val e: Any) {
    @JvmField
    val X: Any = AtomicMarkableReference<String?>(null, false)

    /** The kind of holder: 0 user metadata, others hold the seven values [a] to [g] (with [e]). */
    @JvmField var kind = 0
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null

    /** The session the rollouts held here are written for. */
    @JvmField var v: Any? = null

    /** Holds seven values, as DelegateAdapter builds it. */
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any, f: Any?, g: Any?, kind: Int) : this(e) {
        this.kind = kind
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.f = f
        this.g = g
    }
    /** The store, under the name the tracking code reads it by. */
    val i: Any
        get() = e

    /** The stored user id ("user_attribute_unique_id"), when [e] is a configuration store. */
    fun x(): String? = (e as? storage.ConfigStorage)?.preferences?.getString("user_attribute_unique_id", null)

    /** The stored user attributes ("user_attributes", a JSON object), or null when none are stored. */
    fun y(): Map<String, Any?>? {
        val text = (e as? storage.ConfigStorage)?.preferences?.getString("user_attributes", null) ?: return null
        val json = org.json.JSONObject(text)
        val out = LinkedHashMap<String, Any?>()
        for (key in json.keys()) out[key] = json.get(key).takeIf { it != org.json.JSONObject.NULL }
        return out
    }


    /** The stored user attributes, empty when none are stored. */
    fun getAllAttributes(): Map<String, Any?> = y() ?: emptyMap()

    /** The instance's preferences, when [e] is a configuration store. */
    val preferences: prefs.PreferenceHolder
        get() = (e as storage.ConfigStorage).holder
}
