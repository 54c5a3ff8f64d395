package app.files

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.inapp2.CloseStreamTask
import app.inapp2.InAppFileManagerLogMessage
import app.inapp2.InAppFileManagerUrlMessage
import app.listener.ContextTask
import core.data.ByteToHex
import java.io.File
import java.io.InputStream
import java.net.URL
import java.security.MessageDigest
import sdk.SdkInstance

/**
 * The media files of one instance's in-app campaigns, kept under
 * files/moengage/inapp/<instance id>/<campaign id>/, each named by the MD5 of its url. A file
 * is fetched from its url once and read from disk after; a campaign's files go with it.
 */
class InAppFileManager(private val context: Context, val sdkInstance: SdkInstance) {

    private val root = File(context.filesDir, "moengage/inapp/" + sdkInstance.instanceMeta.instanceId)

    /** What to close when the app goes to the background: the video downloads still open. */
    private val backgroundTasks = LinkedHashSet<ContextTask>()

    /** The image at [url] for [campaignId], or null when it cannot be fetched or decoded. */
    fun getImageFromUrl(url: String, campaignId: String): Bitmap? {
        return try {
            val file = fileFor(url, campaignId)
            if (!file.exists()) {
                sdkInstance.logger.log(message = InAppFileManagerUrlMessage.DOWNLOAD_IMAGE(this, url))
                URL(url).openStream().use { download(it, file) }
            }
            BitmapFactory.decodeFile(file.absolutePath)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = InAppFileManagerLogMessage.IMAGE_PREFETCH(this))
            null
        }
    }

    /** The gif at [url] for [campaignId] as a file, or null when it cannot be fetched. */
    fun getGifFromUrl(url: String, campaignId: String): File? {
        return try {
            val file = fileFor(url, campaignId)
            if (!file.exists()) URL(url).openStream().use { download(it, file) }
            file
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = InAppFileManagerLogMessage.GIF_PREFETCH(this))
            null
        }
    }

    /**
     * The video at [url] for [campaignId] as a file, or null when it cannot be fetched. While it
     * downloads, going to the background closes the download.
     */
    fun getVideo(url: String, campaignId: String): File? {
        return try {
            val file = fileFor(url, campaignId)
            if (file.exists()) return file
            sdkInstance.logger.log(message = InAppFileManagerUrlMessage.EXTRACT_VIDEO(this, campaignId))
            getVideoFromUrl(url, file)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = InAppFileManagerLogMessage.VIDEO_PREFETCH(this))
            null
        }
    }

    private fun getVideoFromUrl(url: String, file: File): File? {
        val stream = URL(url).openStream()
        val closeTask = CloseStreamTask(stream, this)
        synchronized(backgroundTasks) { backgroundTasks += closeTask }
        return try {
            download(stream, file)
            file
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = InAppFileManagerLogMessage.VIDEO_FROM_URL(this))
            file.delete()
            null
        } finally {
            synchronized(backgroundTasks) { backgroundTasks -= closeTask }
            stream.close()
        }
    }

    /** The app went to the background: the downloads still open are closed. */
    fun onAppBackground(context: Context) {
        val tasks = synchronized(backgroundTasks) { ArrayList(backgroundTasks).also { backgroundTasks.clear() } }
        tasks.forEach { it.onClose(context) }
    }

    /** Deletes the media files of [campaignIds]. */
    fun deleteImagesForCampaignIds(campaignIds: Set<String>) {
        sdkInstance.logger.log(message = InAppFileManagerLogMessage.DELETE_CACHE(this))
        campaignIds.forEach { File(root, it).deleteRecursively() }
    }

    /** Deletes the HTML assets of [campaignIds], kept under html/ in each campaign's folder. */
    fun deleteHtmlAssetsForCampaignIds(campaignIds: Set<String>) {
        sdkInstance.logger.log(message = InAppFileManagerUrlMessage.DELETE_HTML_ASSETS(this, campaignIds.joinToString()))
        campaignIds.forEach { File(File(root, it), "html").deleteRecursively() }
    }

    private fun fileFor(url: String, campaignId: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        return File(File(root, campaignId), digest.joinToString("", transform = ByteToHex))
    }

    /** Writes [input] to [file] through a temporary file, so a partial download is never read. */
    private fun download(input: InputStream, file: File) {
        file.parentFile?.mkdirs()
        val partial = File(file.path + ".part")
        partial.outputStream().use { input.copyTo(it) }
        if (!partial.renameTo(file)) throw java.io.IOException("Cannot save ${file.name}")
    }
}
