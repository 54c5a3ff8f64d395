package platform

/** Where platform values come from; [read] gives the one under [key]. */
fun interface PlatformSource {
    fun read(key: String): Any?
}
