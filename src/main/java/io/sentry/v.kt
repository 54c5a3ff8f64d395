/*
 * Implements FilenameFilter in three modes chosen by a: delegate the name to another matcher,
 * visit numbered .jpg files while accepting none, or accept names that start with a prefix.
 */
package io.sentry

import io.sentry.android.replay.j_2
import java.io.File
import java.io.FilenameFilter

internal class v(@JvmField val a: Int, @JvmField val b: Any?): FilenameFilter {
    override fun accept(dir: File?, name: String?): Boolean = when (a) {
        0    -> (b as x_2).a(name)
        1    -> {
            if (name!!.endsWith(".jpg")) {
                val adjustedFile = File(dir, name)
                // A file named 42.jpg yields 42, while a non-numeric base name gives null and is
                // skipped.
                val timestamp = adjustedFile.name.substringBeforeLast(".").toLongOrNull()
                timestamp?.let { (b as j_2).a(adjustedFile, it, null) }
            }

            false
        }
        else -> name!!.startsWith((b as String))
    }
}
