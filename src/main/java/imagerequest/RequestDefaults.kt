package imagerequest

/** What an image request uses when it does not say: whether it may read and write the caches. */
data class RequestDefaults(
    val memoryCacheEnabled: Boolean = true,
    val diskCacheEnabled: Boolean = true,
    val networkEnabled: Boolean = true,
)
