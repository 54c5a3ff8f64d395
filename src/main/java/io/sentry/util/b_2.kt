package io.sentry.util

import java.io.File

/** File and integration helpers. */
object b_2 {
    /** Adds [name] to the integrations the SDK reports in its version info. */
    @JvmStatic
    fun a(name: String) = IntegrationUtils.addIntegrationToSdkVersion(name)

    /** Deletes [file] and, for a folder, everything in it; true when nothing is left. */
    @JvmStatic
    fun g(file: File?): Boolean {
        if (file == null || !file.exists()) return true
        file.listFiles()?.forEach { g(it) }
        return file.delete()
    }
}
