package io.sentry.hints

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object j_2 {
    /** The okio path of [file]. */
    @JvmStatic
    fun r(file: File): Path = file.toOkioPath()
}
