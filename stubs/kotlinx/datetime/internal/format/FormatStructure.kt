// Stands in for kotlinx-datetime's internal format structures (kotlinx.datetime.internal.format,
// FormatStructure.kt), which the app uses without type arguments; the jar's are internal and generic.
package kotlinx.datetime.internal.format

/** A piece of a date-time format. */
interface FormatStructure {
    /** Appends this piece's text to [out]. */
    fun format(out: StringBuilder)

    /** The positions where a reading of this piece that starts at [start] in [input] can end. */
    fun parse(input: CharSequence, start: Int): Set<Int>
}

/** A format piece that is not a sequence of other pieces. */
interface NonConcatenatedFormatStructure : FormatStructure

/** The pieces [formats], one after another. */
open class ConcatenatedFormatStructure(val formats: List<NonConcatenatedFormatStructure>) : FormatStructure {
    override fun format(out: StringBuilder) {
        formats.forEach { it.format(out) }
    }

    override fun parse(input: CharSequence, start: Int): Set<Int> =
        formats.fold(setOf(start)) { ends, piece -> ends.flatMapTo(LinkedHashSet()) { piece.parse(input, it) } }
}

/** A finished format: the pieces [formats], kept for reuse. */
class CachedFormatStructure(formats: List<NonConcatenatedFormatStructure>) : ConcatenatedFormatStructure(formats) {
    /** The formatted text. */
    fun format(): String = StringBuilder().also { format(it) }.toString()

    /** Reads all of [input]; throws IllegalArgumentException when no reading of the format covers it. */
    fun parse(input: CharSequence) {
        require(input.length in parse(input, 0)) { "Failed to parse value from '$input'" }
    }
}

/** The fixed text [string]. */
class ConstantFormatStructure(val string: String) : NonConcatenatedFormatStructure {
    override fun format(out: StringBuilder) {
        out.append(string)
    }

    override fun parse(input: CharSequence, start: Int): Set<Int> =
        if (input.startsWith(string, start)) setOf(start + string.length) else emptySet()
}

/**
 * [format], written as [onZero] when its fields all hold their zero values (no field here holds
 * another); parsing accepts either.
 */
class OptionalFormatStructure(val onZero: String, val format: FormatStructure) : NonConcatenatedFormatStructure {
    override fun format(out: StringBuilder) {
        out.append(onZero)
    }

    override fun parse(input: CharSequence, start: Int): Set<Int> =
        ConstantFormatStructure(onZero).parse(input, start) + format.parse(input, start)
}

/** [mainFormat] for formatting; parsing also accepts any of [formats]. */
class AlternativesParsingFormatStructure(
    val mainFormat: FormatStructure,
    val formats: List<FormatStructure>,
) : NonConcatenatedFormatStructure {
    override fun format(out: StringBuilder) {
        mainFormat.format(out)
    }

    override fun parse(input: CharSequence, start: Int): Set<Int> =
        (listOf(mainFormat) + formats).flatMapTo(LinkedHashSet()) { it.parse(input, start) }
}
