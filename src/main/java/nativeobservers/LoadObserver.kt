package nativeobservers

/** Hears native library loads. */
interface LoadObserver {
    fun onLoad(path: String)
}
