package app.helpers

import androidx.compose.runtime.snapshots.Snapshot
import app.evaluation.AttributeEvaluator
import app.filters.AttributeFilter
import app.filters.Condition
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Kind 8 evaluates string attributes. The companion reads state outside read observation: a
 * read-only snapshot without observers is made current, and the previous one restored after.
 */
class LogHelper(@JvmField val kind: Int) : AttributeEvaluator {
    override fun evaluate(filter: AttributeFilter, value: JsonElement): Boolean {
        val text = (value as? JsonPrimitive)?.takeIf { it.isString }?.content ?: return false
        val expected = filter.value
        return when (filter.condition) {
            Condition.EXISTS -> true
            Condition.EQUAL_TO -> text == (expected as? JsonPrimitive)?.content
            Condition.CONTAINS -> (expected as? JsonPrimitive)?.content?.let { text.contains(it) } ?: false
            Condition.STARTS_WITH -> (expected as? JsonPrimitive)?.content?.let { text.startsWith(it) } ?: false
            Condition.ENDS_WITH -> (expected as? JsonPrimitive)?.content?.let { text.endsWith(it) } ?: false
            Condition.IN -> (expected as? JsonArray)?.any { (it as? JsonPrimitive)?.content == text } ?: false
            else -> false
        }
    }

    /** The snapshot current on this thread. */
    class CurrentSnapshot(val snapshot: Snapshot) {
        /** The observer of reads in it; reads are left to the snapshot itself here. */
        fun readObserver(): Any? = null
    }

    /** A read-only snapshot made current in place of [previous]. */
    class NonObservable(val nested: Snapshot, val previous: Snapshot?)

    companion object {
        @JvmStatic
        fun currentSnapshot(): CurrentSnapshot? = CurrentSnapshot(Snapshot.current)

        @JvmStatic
        fun makeCurrentNonObservable(snapshot: CurrentSnapshot?): NonObservable {
            val nested = Snapshot.takeSnapshot(null)
            return NonObservable(nested, nested.unsafeEnter())
        }

        @JvmStatic
        fun restoreNonObservable(snapshot: CurrentSnapshot?, nonObservable: NonObservable, readObserver: Any?) {
            nonObservable.nested.unsafeLeave(nonObservable.previous)
            nonObservable.nested.dispose()
        }
    }
}
