/*
 * Builds an image loader and runs its load requests. build() uses an empty component registry when
 * none was set. execute() tells the request's target that loading starts, then resolves the data
 * to a Drawable on the IO dispatcher through load, open and decode. It reports the outcome both to
 * the target and as a LoadResult.
 */
package loader

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import app.request.LoadRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import registry.ComponentRegistry
import request.LoadError
import request.LoadResult
import request.LoadSuccess
import request.RequestDefaults
import java.io.File
import java.io.InputStream
import java.net.URL

/** Builds an image loader for [context] from its [components] and request [defaults]. */
class ImageLoaderBuilder(context: Context) {
    /**
     * The application context, or the given context when that is null; requests without their own
     * context load with it.
     */
    private val applicationContext: Context = context.applicationContext ?: context

    var components: ComponentRegistry? = null

    var defaults: Any? = RequestDefaults()

    /**
     * When no components are set, a registry of five empty lists is used.
     */
    fun build(): ImageLoader = ImageLoader(applicationContext, components ?: ComponentRegistry(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()), defaults as RequestDefaults)

    /** A built loader: what it loads with. */
    class ImageLoader(val context: Context, val components: ComponentRegistry, val defaults: RequestDefaults) {
        /**
         * Runs [request]: tells its target the load starts, loads its data into a drawable (a
         * drawable as it is, a bitmap, a resource id, a file, or a URI or URL whose bytes are
         * decoded at the image's own size), then tells the target how it ended.
         */
        suspend fun execute(request: LoadRequest): LoadResult {
            val target = request.target
            // The target hears onStart before any loading, on the caller's dispatcher.
            target?.onStart(null)
            return try {
                val drawable = withContext(Dispatchers.IO) { load(request.context ?: context, request.data) }
                target?.onSuccess(drawable)
                LoadSuccess(drawable, request)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                target?.onError(null)
                LoadError(null, request, e)
            }
        }

        private fun load(context: Context, data: Any?): Drawable =
            when (data) {
                // A null request data throws here and reaches execute's catch as a LoadError.
                null -> throw IllegalStateException("The request's data is null.")
                is Drawable -> data
                is Bitmap -> BitmapDrawable(context.resources, data)
                is Int -> context.getDrawable(data) ?: throw IllegalStateException("Invalid resource ID: $data")
                is File -> decode(context, data.inputStream())
                is Uri -> decode(context, open(context, data))
                is String -> decode(context, open(context, Uri.parse(data)))
                else -> throw IllegalStateException("Unable to load data of type ${data.javaClass.name}: $data")
            }

        private fun open(context: Context, uri: Uri): InputStream =
            when (uri.scheme) {
                // With no scheme, the whole URI string is used as a file path.
                null -> File(uri.toString()).inputStream()
                "http", "https" -> URL(uri.toString()).openStream()
                // file, content and android.resource URIs are opened through the content resolver,
                // and a null stream counts as an error.
                ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE ->
                    context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Unable to open '$uri'.")
                else -> throw IllegalStateException("Unsupported URI: $uri")
            }

        private fun decode(context: Context, stream: InputStream): Drawable {
            // use closes the stream even when decoding throws. A null bitmap, meaning the bytes
            // could not be decoded, becomes an exception.
            val bitmap = stream.use { BitmapFactory.decodeStream(it) } ?: throw IllegalStateException("Unable to decode the image.")
            return BitmapDrawable(context.resources, bitmap)
        }
    }
}
