package app.imaging

import app.memory.MemoryStore

/** The image loader: its [config] and its [components]. */
class ImageLoaderCore(val config: Config, val components: ComponentRegistry) {
    /** The memory cache is made on first use, if at all. */
    class Config(val memoryCacheLazy: Lazy<MemoryStore?>)
}
