package imaging

import android.net.Uri
import cache.CacheKey

/** Changes a decoded image; its cache key tells its output apart. */
interface Postprocessor {
    fun getPostprocessorCacheKey(): CacheKey?
}

/**
 * An image to load: where from, how to resize and rotate it (the pipeline's own options, kept as
 * given), whether to resize network images, and an optional postprocessor.
 */
class ImageRequest(
    val sourceUri: Uri,
    val resizeOptions: Any?,
    val rotationOptions: Any?,
    val resizeAndRotateEnabledForNetwork: Boolean,
    val postprocessor: Postprocessor?,
)
