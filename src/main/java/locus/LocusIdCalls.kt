/*
 * Reads a platform LocusId's string, and throws IllegalArgumentException when the id is null.
 */
package locus

import android.content.LocusId

/** Platform LocusId calls (API 29). */
object LocusIdCalls {
    @JvmStatic
    fun getId(locusId: LocusId?): String = requireNotNull(locusId) { "locusId cannot be null" }.id
}
