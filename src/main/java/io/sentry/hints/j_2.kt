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
     * Kind 1 reads a notification action by its "name": a "navigate" action becomes a [He.f_2] of
     * its "type", "value" and "kvPairs" (as extras), a "copy" action a [actions.CopyAction] of its
     * "value", any other named action an [actions.PushAction] of its JSON. A nameless action, and
     * other kinds, give null.
     */
    fun n(payload: org.json.JSONObject): actions.PushAction? {
        if (kind != 1) return null
        val name = payload.optString("name")
        if (name.isBlank()) return null
        return when (name) {
            "navigate" -> {
                val pairs = payload.optJSONObject("kvPairs")
                val extras = pairs?.let {
                    android.os.Bundle().apply {
                        for (key in it.keys()) putString(key, it.optString(key))
                    }
                }
                He.f_2(payload.optString("type"), payload.optString("value"), extras, payload)
            }
            "copy" -> actions.CopyAction(name, payload, payload.optString("value"))
            else -> actions.PushAction(name, payload)
        }
    }
}
