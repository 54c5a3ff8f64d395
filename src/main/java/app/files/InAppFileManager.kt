package app.files

import android.content.Context
import app.inapp2.InAppFileManagerLogMessage
import app.inapp2.InAppFileManagerUrlMessage
import sdk.SdkInstance
import java.io.File
import java.net.URL

/** The media files of one instance's in-app campaigns. */
class InAppFileManager(val sdkInstance: SdkInstance) {

    /**
     * The gif at [url] for [campaignId], kept in the app's files under the instance and campaign:
     * fetched once, then read from there; null when it cannot be fetched.
     */
    fun getGifFromUrl(context: Context, url: String, campaignId: String): File? {
        val file = gifFile(context, url, campaignId)
        if (file.exists()) return file
        return try {
            sdkInstance.logger.log(message = InAppFileManagerUrlMessage.DOWNLOAD_IMAGE(this, url))
            file.parentFile?.mkdirs()
            val partial = File(file.path + ".part")
            URL(url).openStream().use { input -> partial.outputStream().use { input.copyTo(it) } }
            partial.renameTo(file)
            file
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = InAppFileManagerLogMessage.GIF_PREFETCH(this))
            null
        }
    }

    /** Where the gif at [url] for [campaignId] is kept; it exists once fetched. */
    fun gifFile(context: Context, url: String, campaignId: String): File =
        File(context.filesDir, "moengage/inapp/${sdkInstance.instanceMeta.instanceId}/$campaignId/${Integer.toHexString(url.hashCode())}.gif")
}
