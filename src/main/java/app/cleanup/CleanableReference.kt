package app.cleanup

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

/**
 * Watches [referent]; once it is collected [clean] runs [cleanup] and drops this reference from
 * [references].
 */
class CleanableReference(
    referent: Any,
    queue: ReferenceQueue<Any>,
    val references: MutableSet<CleanableReference>,
    val cleanup: Runnable,
) : PhantomReference<Any>(referent, queue) {

    fun clean() {
        if (references.remove(this)) {
            clear()
            cleanup.run()
        }
    }
}
