package engine

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** Identifies a loaded resource in the caches. */
interface ResourceKey

/** Hears when a resource is no longer held by any active reference. */
interface Engine {
    fun onResourceReleased(key: ResourceKey, resource: CachedResource)
}

/**
 * A loaded [resource] as handed out: whether it may go to the memory cache, whether it may be
 * recycled, its [key] and the [listener] told when it is released.
 */
class CachedResource(
    val resource: Any,
    val isMemoryCacheable: Boolean,
    val isRecyclable: Boolean,
    val key: ResourceKey,
    val listener: Engine,
)

/**
 * A weak reference to an active [CachedResource]. While the resource may be cached, [resource]
 * keeps what it wraps, so it can be handed back to the engine after the wrapper is collected.
 */
class ResourceWeakReference(
    val key: ResourceKey,
    referent: CachedResource,
    queue: ReferenceQueue<Any?>,
) : WeakReference<CachedResource>(referent, queue) {
    val isCacheable: Boolean = referent.isMemoryCacheable

    var resource: Any? = if (referent.isMemoryCacheable) referent.resource else null
}
