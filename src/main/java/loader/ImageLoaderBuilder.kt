package loader

import android.content.Context
import registry.ComponentRegistry
import request.RequestDefaults

/** Builds an image loader for [context] from its [components] and request [defaults]. */
class ImageLoaderBuilder(context: Context) {
    private val applicationContext: Context = context.applicationContext ?: context

    var components: ComponentRegistry? = null

    var defaults: Any? = RequestDefaults()

    fun build(): ImageLoader = ImageLoader(applicationContext, components ?: ComponentRegistry(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()), defaults as RequestDefaults)

    /** A built loader: what it loads with. */
    class ImageLoader(val context: Context, val components: ComponentRegistry, val defaults: RequestDefaults)
}
