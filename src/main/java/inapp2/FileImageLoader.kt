/*
 * Wraps a file-backed image load as a callable object, so the load can be handed around and run
 * later. Invoking it logs the attempt, then passes the file, border style and corner radius to
 * loadImageOnMainThread.
 */
package inapp2

import android.content.Context
import android.widget.ImageView
import app.inapp.model.BorderStyle
import inapp2.InAppUtils.loadImageOnMainThread
import sdk.SdkInstance
import java.io.File

class FileImageLoader(
    private val sdkInstance: SdkInstance,
    private val context: Context,
    private val imageView: ImageView,
    private val file: File,
    private val transformation: BorderStyle?,
    private val cornerRadius: Float
) : () -> Unit {
    override fun invoke() {
        sdkInstance.logger.log {
            "loadImage() : Loading image from file"
        }
        // The arguments follow the same order that ImageLoaderTask's constructor takes, with the
        // file as the source and a final flag of true.
        loadImageOnMainThread(
            cornerRadius,
            sdkInstance,
            transformation,
            context,
            imageView,
            file,
            true
        )
    }
}
