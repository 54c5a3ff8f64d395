package imageloader

import android.content.Context
import imagerequest.RequestDefaults
import imageutils.LoaderOptions

/**
 * An image loader as built: its [defaults] for requests, its memory cache, disk cache and call
 * factory (each made on first use), its [components] and [options].
 */
class ConfiguredImageLoader(
    val context: Context,
    val defaults: RequestDefaults,
    val memoryCache: Lazy<*>,
    val diskCache: Lazy<*>,
    val callFactory: Lazy<*>,
    val components: LoaderComponents,
    val options: LoaderOptions,
)
