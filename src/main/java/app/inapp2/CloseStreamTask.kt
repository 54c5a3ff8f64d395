/*
 * Closes one InputStream when onClose is called, and logs a failure through the file manager's SDK
 * logger instead of throwing.
 */
package app.inapp2

import android.content.Context
import app.files.InAppFileManager
import app.listener.ContextTask
import java.io.InputStream

/**
 * ContextTask implementation for closing an [InputStream] with given [InAppFileManager].
 */
internal class CloseStreamTask(
    private val stream: InputStream,
    private val fileManager: InAppFileManager,
) : ContextTask {
    override fun onClose(context: Context) {
        try {
            stream.close()
        } catch (throwable: Throwable) {
            // The catch takes any Throwable, so a failing close never escapes onClose to its
            // caller.
            fileManager.sdkInstance.logger.log(1, throwable, message = InAppFileManagerLogMessage.VIDEO_RETAIN(fileManager))
        }
    }
}
