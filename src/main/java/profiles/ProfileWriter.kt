package profiles

import android.content.Context
import android.os.Build
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Executor

/**
 * Writes the app's baseline profile (the APK's dexopt/baseline.prof asset) to where ART reads the
 * app's current profile, once for each install or update of the app.
 */
object ProfileWriter {
    const val RESULT_INSTALL_SUCCESS = 1
    const val RESULT_ALREADY_INSTALLED = 2
    const val RESULT_UNSUPPORTED_ART_VERSION = 3
    const val RESULT_DESIRED_FORMAT_UNSUPPORTED = 5
    const val RESULT_BASELINE_PROFILE_NOT_FOUND = 6
    const val RESULT_IO_EXCEPTION = 7

    /** Told the outcome of a write: one of the RESULT codes, and the error or detail if any. */
    fun interface Callback {
        fun onResult(code: Int, data: Any?)
    }

    /** A callback that ignores every outcome. */
    @JvmField
    val EMPTY_CALLBACK = Callback { _, _ -> }

    private const val PROFILE_ASSET = "dexopt/baseline.prof"
    private const val MARKER_FILE = "profileinstaller_profileWrittenFor_lastUpdateTime.dat"

    /**
     * Writes the profile unless it was already written for the app's current update time (or
     * [force] is set). The outcome goes to [callback] on [executor].
     */
    @JvmStatic
    fun writeProfile(context: Context, executor: Executor, callback: Callback, force: Boolean) {
        val appContext = context.applicationContext
        val packageName = appContext.packageName
        val lastUpdateTime = try {
            appContext.packageManager.getPackageInfo(packageName, 0).lastUpdateTime
        } catch (e: Exception) {
            report(executor, callback, RESULT_IO_EXCEPTION, e)
            return
        }
        val marker = File(appContext.filesDir, MARKER_FILE)
        if (!force && marker.exists()) {
            val writtenFor = try {
                DataInputStream(marker.inputStream()).use { it.readLong() }
            } catch (e: IOException) {
                null
            }
            if (writtenFor == lastUpdateTime) {
                report(executor, callback, RESULT_ALREADY_INSTALLED, null)
                return
            }
        }
        val version = desiredVersion(Build.VERSION.SDK_INT)
        if (version == null) {
            report(executor, callback, RESULT_UNSUPPORTED_ART_VERSION, Build.VERSION.SDK_INT)
            return
        }
        val profile = try {
            appContext.assets.open(PROFILE_ASSET).use { it.readBytes() }
        } catch (e: FileNotFoundException) {
            report(executor, callback, RESULT_BASELINE_PROFILE_NOT_FOUND, e)
            return
        } catch (e: IOException) {
            report(executor, callback, RESULT_IO_EXCEPTION, e)
            return
        }
        // The file starts with "pro\0" and the format's version; ART reads only its own version.
        if (profile.size < 8 || !profile.copyOfRange(0, 4).contentEquals(MAGIC) ||
            !profile.copyOfRange(4, 8).contentEquals(version)
        ) {
            report(executor, callback, RESULT_DESIRED_FORMAT_UNSUPPORTED, null)
            return
        }
        try {
            File("/data/misc/profiles/cur/0/$packageName/primary.prof").writeBytes(profile)
            DataOutputStream(marker.outputStream()).use { it.writeLong(lastUpdateTime) }
        } catch (e: IOException) {
            report(executor, callback, RESULT_IO_EXCEPTION, e)
            return
        }
        report(executor, callback, RESULT_INSTALL_SUCCESS, null)
    }

    private val MAGIC = byteArrayOf('p'.code.toByte(), 'r'.code.toByte(), 'o'.code.toByte(), 0)

    /** The profile format version ART reads on [sdkInt], or null where it reads none this way. */
    private fun desiredVersion(sdkInt: Int): ByteArray? {
        val digits = when (sdkInt) {
            24, 25 -> "001"
            26 -> "005"
            27 -> "009"
            28, 29, 30 -> "010"
            in 31..Int.MAX_VALUE -> "015"
            else -> return null
        }
        return byteArrayOf(digits[0].code.toByte(), digits[1].code.toByte(), digits[2].code.toByte(), 0)
    }

    private fun report(executor: Executor, callback: Callback, code: Int, data: Any?) {
        executor.execute { callback.onResult(code, data) }
    }
}
