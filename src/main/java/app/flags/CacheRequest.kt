package app.flags

import cache.CacheKey

/**
 * The cache key of a decoded image: the source, how it was resized and rotated and its
 * postprocessor's key and class name (null without one). [callerContext] is who asked, not part of the key.
 */
class CacheRequest(
    val sourceString: String,
    val resizeOptions: Any?,
    val rotationOptions: Any?,
    val resizeAndRotateEnabledForNetwork: Boolean,
    val postprocessorCacheKey: CacheKey?,
    val postprocessorName: String?,
) : CacheKey {
    var callerContext: Any? = null

    override fun keyString(): String = sourceString

    override fun equals(other: Any?): Boolean =
        other is CacheRequest && sourceString == other.sourceString && resizeOptions == other.resizeOptions &&
            rotationOptions == other.rotationOptions &&
            resizeAndRotateEnabledForNetwork == other.resizeAndRotateEnabledForNetwork &&
            postprocessorCacheKey == other.postprocessorCacheKey && postprocessorName == other.postprocessorName

    override fun hashCode(): Int =
        listOf(sourceString, resizeOptions, rotationOptions, resizeAndRotateEnabledForNetwork, postprocessorCacheKey, postprocessorName).hashCode()
}
