// Stands in for kotlinx-datetime's internal format structures (kotlinx.datetime.internal.format,
// FormatStructure.kt), which the app uses without type arguments; the jar's are internal and generic.
package kotlinx.datetime.internal.format

/** A piece of a date-time format. */
interface FormatStructure

/** A format piece that is not a sequence of other pieces. */
interface NonConcatenatedFormatStructure : FormatStructure

/** The pieces [formats], one after another. */
open class ConcatenatedFormatStructure(val formats: List<NonConcatenatedFormatStructure>) : FormatStructure

/** A finished format: the pieces [formats], kept for reuse. */
class CachedFormatStructure(formats: List<NonConcatenatedFormatStructure>) : ConcatenatedFormatStructure(formats)

/** The fixed text [string]. */
class ConstantFormatStructure(val string: String) : NonConcatenatedFormatStructure

/** [format], written as [onZero] when its fields all hold their zero values. */
class OptionalFormatStructure(val onZero: String, val format: FormatStructure) : NonConcatenatedFormatStructure

/** [mainFormat] for formatting; parsing also accepts any of [formats]. */
class AlternativesParsingFormatStructure(
    val mainFormat: FormatStructure,
    val formats: List<FormatStructure>,
) : NonConcatenatedFormatStructure
