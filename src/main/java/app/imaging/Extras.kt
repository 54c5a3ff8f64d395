package app.imaging

import app.request.LoadRequest
import app.request.Options

/** Typed extra values of requests and options, and helpers on resource URIs. */
object Extras {
    /** A named extra and the value it has when not set. */
    class Key<T>(val name: String, val default: T)

    /** The request's value for [key], or its default. */
    @JvmStatic
    fun getExtra(request: LoadRequest, key: Key<*>): Any? =
        if (request.values.containsKey(key.name)) request.values[key.name] else key.default

    /** The options' value for [key], or its default. */
    @JvmStatic
    fun getOption(options: Options, key: Key<*>): Any? =
        if (options.tags.containsKey(key.name)) options.tags[key.name] else key.default

    /** The non-empty segments of the URI's path. */
    @JvmStatic
    fun pathSegments(uri: ResourceUri): List<String> = uri.path?.split('/')?.filter { it.isNotEmpty() } ?: emptyList()

    /** The file path of a file URI (or one with no scheme), null otherwise. */
    @JvmStatic
    fun filePath(uri: ResourceUri): String? {
        val scheme = uri.scheme
        if (scheme != null && scheme != "file") {
            return null
        }
        return uri.path
    }
}
