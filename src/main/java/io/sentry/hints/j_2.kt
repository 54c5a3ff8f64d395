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
}
