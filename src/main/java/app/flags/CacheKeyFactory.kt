/*
 * Declares how image requests and URIs become the keys that the image caches look up entries by.
 */
package app.flags

import android.net.Uri
import cache.UriCacheKey
import imaging.ImageRequest

/** Makes the image caches' keys. */
interface CacheKeyFactory {
    /**
     * CacheRequest equality ignores the caller context, so different callers of one image share a
     * key.
     */
    fun buildRequest(imageRequest: ImageRequest, callerContext: Any?): CacheRequest

    fun buildPostprocessedRequest(imageRequest: ImageRequest, callerContext: Any?): CacheRequest

    fun uriToCacheKey(uri: Uri): UriCacheKey
}
