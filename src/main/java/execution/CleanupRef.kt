package execution

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

/**
 * Tracks [referent] until it is collected, kept alive in [registry] meanwhile; [resource] is what
 * is to be released then.
 */
class CleanupRef(
    referent: Any,
    queue: ReferenceQueue<Any>,
    @JvmField val registry: MutableSet<CleanupRef>,
    @JvmField val resource: Any,
) : PhantomReference<Any>(referent, queue) {
    init {
        registry.add(this)
    }
}
