package io.sentry.hints

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath

/** A hint of the given [kind] (obfuscated name); its companion turns text and files into paths. */
class j_2(@JvmField val kind: Int) {
    companion object {
        /** The path [text] names. */
        @JvmStatic
        fun q(text: String): Path = text.toPath()

        /** The okio path of [file]. */
        @JvmStatic
        fun r(file: File): Path = file.toOkioPath()
    }

    /**
     * Kind 1 reads a notification action: a "navigate" action becomes a [He.f_2] of its "type",
     * "value" and "kvPairs" (as extras); other actions, and other kinds, give null.
     */
    fun n(payload: org.json.JSONObject): Any? {
        if (kind != 1 || payload.optString("name") != "navigate") return null
        val pairs = payload.optJSONObject("kvPairs")
        val extras = pairs?.let {
            android.os.Bundle().apply {
                for (key in it.keys()) putString(key, it.optString(key))
            }
        }
        return He.f_2(payload.optString("type"), payload.optString("value"), extras)
    }
}
