package registry

/** What an image loader is built from: interceptors, mappers, keyers, fetchers, decoder factories. */
class ComponentRegistry(
    val interceptors: List<Any?>,
    val mappers: List<Any?>,
    val keyers: List<Any?>,
    val fetchers: List<Any?>,
    val decoderFactories: List<Any?>,
) {
    /** An empty registry. */
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
}
