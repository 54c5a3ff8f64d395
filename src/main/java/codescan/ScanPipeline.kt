package codescan

/** Runs camera frames through the code scanner and tells [listener] what comes of it. */
class ScanPipeline(@JvmField val listener: Listener) {
    /** Told when a frame can't be scanned. */
    interface Listener {
        fun onError(error: Exception)
    }
}
