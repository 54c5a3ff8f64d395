package app.inapp.dispatch

import android.content.Context
import java.io.File
import sdk.SdkInstance

/** The folder an instance keeps its downloaded files in, and its removal. */
class LocalFileCleaner(context: Context, sdkInstance: SdkInstance) {
    /** One folder per instance under the app's files directory. */
    val basePath: String =
        context.filesDir.absolutePath + "/moengage/" + sdkInstance.instanceMeta.instanceId

    companion object {
        /** Deletes [directory] with everything in it. */
        @JvmStatic
        fun deleteDirectory(directory: File) {
            directory.listFiles()?.forEach { if (it.isDirectory) deleteDirectory(it) else it.delete() }
            directory.delete()
        }
    }
}
