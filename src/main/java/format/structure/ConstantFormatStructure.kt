/*
 * Turns a fixed literal string into parsers and contributes no matcher. A leading run of digits
 * and a trailing run of digits each become their own literal group, and the text between them
 * becomes plain text.
 */
package format.structure

import format.matcher.EmptyMatcher
import format.matcher.Matcher
import format.parser.Parser
import format.parser.ParserGroup
import format.parser.ParserLiteral
import format.parser.ParserText
import format.util.CharUtils

class ConstantFormatStructure(val string: String) : FormatElement {

    override fun toMatcher(): Matcher = EmptyMatcher()

    override fun toParser(): Parser {
        val parsers = buildList {
            var str = string

            // An empty string yields a Parser with no parsers.
            if (str.isEmpty()) return@buildList

            // Example "12ab34": the leading "12" becomes a literal group, and the rest "ab34"
            // continues below.
            if (CharUtils.isDigit(str[0])) {
                val sep = str.takeWhile(CharUtils::isDigit)
                add(ParserGroup(listOf(ParserLiteral(sep))))
                str = str.dropWhile(CharUtils::isDigit)
            }

            if (str.isNotEmpty()) {
                // Continuing "ab34": "ab" becomes text and "34" becomes a literal group. An
                // all-digit string such as "123" is fully consumed above, so nothing is added
                // here.
                if (CharUtils.isDigit(str.last())) {
                    val textToCapture = str.trimEnd(CharUtils::isDigit)
                    add(ParserText(textToCapture))
                    str = str.substring(textToCapture.length)
                    add(ParserGroup(listOf(ParserLiteral(str))))
                } else {
                    add(ParserText(str))
                }
            }
        }

        return Parser(parsers, emptyList())
    }

    override fun equals(other: Any?): Boolean =
        other is ConstantFormatStructure && string == other.string

    override fun hashCode(): Int = string.hashCode()

    override fun toString(): String = "ConstantFormatStructure($string)"
}
