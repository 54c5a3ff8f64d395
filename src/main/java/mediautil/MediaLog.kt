/*
 * Sends a media error and its optional throwable to Android's Log.e under the given tag.
 */
package mediautil

import android.util.Log

/** The media player's log. */
object MediaLog {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
