/*
 * Loads a Bitmap into an ImageView through Glide, or loads any other source as a GIF when fallback
 * is permitted, applying a BorderTransformation built from the border style and corner radius. The
 * work runs in two guarded stages: first it picks the request type, then it loads. A failure in
 * either stage is logged and ends the run without rethrowing.
 */
package inapp2

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.inapp.model.BorderStyle
import sdk.SdkInstance
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

class ImageLoaderTask(
    private val cornerRadius: Float,
    private val sdkInstance: SdkInstance,
    private val transformation: BorderStyle?,
    private val context: Context,
    private val imageView: ImageView,
    private val src: Any,
    private val fallbackAllowed: Boolean
) : Runnable {

    override fun run() {
        // Picks the Glide request type. The return inside the catch ends run before the load
        // stage, because no builder exists to load with.
        val glideRequestBuilder: RequestBuilder<*> =
            try {
                val requestManager = Glide.with(context)

                when (src) {
                    is Bitmap -> {
                        sdkInstance.logger.log {
                            "loadImage() : src is Bitmap"
                        }
                        requestManager.asBitmap()
                    }

                    else ->
                        // throw exception if fallback is not allowed
                        if (!fallbackAllowed) throw Exception(
                            "loadImage(): src type is not supported"
                        ) else {
                            sdkInstance.logger.log {
                                "loadImage() : loading src as Gif"
                            }
                            requestManager.asGif()
                        }
                }
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) {
                    "loadImage() : Exception while loading image"
                }
                return
            }

        try {
            // The border transformation is set before load and into so that it belongs to the
            // request. Glide's into starts the request and returns before the image arrives, so
            // the log that follows only marks that the request was issued.
            glideRequestBuilder
                .transform(BorderTransformation(transformation, cornerRadius))
                .load(src)
                .into(imageView)
            sdkInstance.logger.log {
                "loadImage() : Image loaded"
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "loadImage() : Exception while loading image"
            }
        }
    }
}
