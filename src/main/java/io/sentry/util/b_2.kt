package io.sentry.util

import java.io.File

/** File helpers. */
object b_2 {
    /** Deletes [file] and, for a folder, everything in it; true when nothing is left. */
    @JvmStatic
    fun g(file: File?): Boolean {
        if (file == null || !file.exists()) return true
        file.listFiles()?.forEach { g(it) }
        return file.delete()
    }
}
