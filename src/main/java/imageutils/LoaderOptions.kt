package imageutils

/** How an image loader behaves beyond its requests: whether it adds its own network observer. */
class LoaderOptions(val networkObserverEnabled: Boolean = true)
