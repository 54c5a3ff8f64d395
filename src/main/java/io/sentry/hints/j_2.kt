package io.sentry.hints

import okio.Path
import okio.Path.Companion.toPath

/** A hint of the given [kind] (obfuscated name); its companion turns text into a path. */
class j_2(@JvmField val kind: Int) {
    companion object {
        /** The path [text] names. */
        @JvmStatic
        fun q(text: String): Path = text.toPath()
    }
}
