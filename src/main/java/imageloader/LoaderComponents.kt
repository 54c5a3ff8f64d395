package imageloader

/** What an image loader runs a request through: interceptors, mappers, keyers, fetchers, decoders. */
class LoaderComponents(
    val interceptors: List<Any?>,
    val mappers: List<Any?>,
    val keyers: List<Any?>,
    val fetchers: List<Any?>,
    val decoders: List<Any?>,
)
