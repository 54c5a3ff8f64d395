/*
 * An abstract directive for a zero-padded field. Its matcher reads the field through the
 * accessor's non-null getter using the given zero counts.
 */
package format.structure

import format.matcher.Matcher
import format.matcher.PaddedMatcher
import format.parser.Parser
import format.parser.ParserGroup
import format.parser.ParserLiteral

abstract class PaddedFieldFormatStructure(
    val field: FieldPatternElement,
    val zerosToAdd: List<Int>
) : Directive {

    override val element: PatternElement = field

    override fun toMatcher(): Matcher = PaddedMatcher(field.accessor::getterNotNull, zerosToAdd)

    /**
     * The field is parsed as one literal group built from the accessor and the field name, and no
     * alternatives are added.
     */
    override fun toParser(): Parser {
        val parserField = ParserLiteral(field.accessor, field.name)
        val parsers = listOf(ParserGroup(listOf(parserField)))
        return Parser(parsers, emptyList())
    }
}
