package app.util

import android.content.Context
import android.content.res.Resources
import android.os.Process
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/** Temporary font files in the cache folder, for typefaces that can only be made from a file. */
object FontFileUtils {
    /** A new empty file in the cache folder, or null when the folder is missing or no name is free. */
    @JvmStatic
    fun createTempFile(context: Context): File? {
        val cacheDir = context.cacheDir ?: return null
        val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
        for (i in 0 until 100) {
            val file = File(cacheDir, prefix + i)
            try {
                if (file.createNewFile()) {
                    return file
                }
            } catch (e: IOException) {
                // The next name is tried.
            }
        }
        return null
    }

    /** Writes all of [input] to [file], replacing what it held; false when writing fails. */
    @JvmStatic
    fun copyStreamToFile(file: File, input: InputStream): Boolean =
        try {
            FileOutputStream(file, false).use { input.copyTo(it) }
            true
        } catch (e: IOException) {
            false
        }

    /** Writes the raw resource [id] to [file]; false when writing fails. */
    @JvmStatic
    fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean =
        resources.openRawResource(id).use { copyStreamToFile(file, it) }
}
