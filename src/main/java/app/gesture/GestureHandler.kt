package app.gesture

import android.graphics.PointF
import android.util.SparseArray

/** The shared scratch objects of the gesture handlers. */
object GestureHandlerRegistry {
    /** A point the hit tests reuse instead of allocating one per event. */
    @JvmField
    val sharedPoint = PointF()
}

/**
 * How handlers relate, by handler tag: which tags each waits for, makes wait for it, recognises
 * together with, and is cancelled by.
 */
class GestureRelationMap {
    val waitRelations = SparseArray<IntArray>()
    val requireRelations = SparseArray<IntArray>()
    val simultaneousRelations = SparseArray<IntArray>()
    val blockingRelations = SparseArray<IntArray>()
}

/**
 * One gesture recogniser attached to a view. [state] is 0 undetermined, 1 failed, 2 began,
 * 3 cancelled, 4 active or 5 ended; [trackedPointerIds] are the pointers it follows.
 */
open class GestureHandler(val tag: Int) {
    @JvmField
    var state = 0

    /** Whether it waits for another handler to fail before activating. */
    @JvmField
    var isAwaiting = false

    @JvmField
    var relationMap: GestureRelationMap? = null

    val trackedPointerIds: MutableSet<Int> = LinkedHashSet()

    fun sharesPointersWith(other: GestureHandler): Boolean = trackedPointerIds.any { it in other.trackedPointerIds }

    fun recognizesSimultaneouslyWith(other: GestureHandler): Boolean =
        relationMap?.simultaneousRelations?.get(tag)?.contains(other.tag) == true

    fun shouldBeCancelledBy(other: GestureHandler): Boolean =
        relationMap?.blockingRelations?.get(tag)?.contains(other.tag) == true

    /** Whether [other] must wait for this handler: this handler's require relations list [other]'s tag. */
    fun requiresWaitingFor(other: GestureHandler): Boolean =
        relationMap?.requireRelations?.get(tag)?.contains(other.tag) == true
}
