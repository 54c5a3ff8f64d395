package formatting

import kotlinx.datetime.internal.format.ConcatenatedFormatStructure
import kotlinx.datetime.internal.format.FormatStructure
import kotlinx.datetime.internal.format.NonConcatenatedFormatStructure

/**
 * Builds a date-time format out of kotlinx-datetime's format structures: [result] holds what was
 * appended so far, and [createSubBuilder] starts an empty builder for a nested part.
 */
class FormatBuilder {
    private val result = Structures()

    fun result(): Structures = result

    fun createSubBuilder(): FormatBuilder = FormatBuilder()

    /** The structures appended in order; a concatenated one is appended as its parts. */
    class Structures {
        val structures: MutableList<NonConcatenatedFormatStructure> = mutableListOf()

        fun add(structure: FormatStructure) {
            when (structure) {
                is NonConcatenatedFormatStructure -> structures.add(structure)
                is ConcatenatedFormatStructure -> structures.addAll(structure.formats)
            }
        }
    }
}
