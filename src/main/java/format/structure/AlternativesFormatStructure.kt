/*
 * Combines a main concatenated format with alternative formats. Matching uses only the main
 * format. Parsing builds one Parser whose first list is empty and whose second list holds the main
 * parser followed by each alternative's parser.
 */
package format.structure

import format.matcher.Matcher
import format.parser.Parser

class AlternativesFormatStructure(
    val mainFormat: ConcatenatedFormatStructure,
    val formats: ArrayList<FormatStructure>
) : FormatElement {

    override fun toMatcher(): Matcher = mainFormat.toMatcher()

    override fun toParser(): Parser {
        val parsers = mutableListOf<Parser>().apply {
            // The main format's parser goes first, ahead of the alternatives in their given order.
            add(mainFormat.toParser())
            addAll(formats.map(FormatStructure::toParser))
        }

        return Parser(emptyList(), parsers)
    }

    override fun equals(other: Any?): Boolean =
        other is AlternativesFormatStructure && mainFormat == other.mainFormat && formats == other.formats

    override fun hashCode(): Int = (mainFormat.hashCode() * 31) + formats.hashCode()

    override fun toString(): String = "AlternativesParsing($formats)"
}
