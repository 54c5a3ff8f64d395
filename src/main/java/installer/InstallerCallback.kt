package installer

import java.io.IOException
import java.io.InputStream
import java.io.Serializable

/** Told what a baseline-profile install did, and reads the profile files it is handed. */
interface InstallerCallback {
    /** The install ended with [resultCode]; [data] is the exception of a failed one. */
    fun onResult(resultCode: Int, data: Serializable?)

    /** The profile found was compressed. */
    fun onDiagnosticCompressed()

    /** What is added to a result code before it is reported. */
    val resultOffset: Int

    /** The result reported when nothing was done. */
    fun defaultResult(): Int

    /** The text of [stream]. */
    @Throws(IOException::class)
    fun readStream(stream: InputStream): String
}
