package app.garrilia

/**
 * The disk cache key of the image being decoded.
 */
data class ImageInterceptor(val key: String)
