/*
 * Builds a matcher and a parser from an ordered list of format elements. Parsers of all elements
 * are joined by Parsers.concat, and a matcher is kept only for a single-element list.
 */
package format.structure

import app.util.Parsers
import format.matcher.EmptyMatcher
import format.matcher.Matcher
import format.parser.Parser

open class ConcatenatedFormatStructure(val formats: ArrayList<FormatElement>) : FormatStructure {

    override fun toMatcher(): Matcher {
        val matchers = formats.map { it.toMatcher() }
        // With exactly one element, that element's matcher is returned; with zero or several
        // elements, for example [a, b], an EmptyMatcher is returned instead.
        return if (matchers.size == 1) {
            matchers.first()
        } else {
            EmptyMatcher()
        }
    }

    override fun toParser(): Parser {
        // Parsers are built in list order, so element order decides the order of concatenation.
        val parsers = formats.map { it.toParser() }
        return Parsers.concat(parsers)
    }

    override fun equals(other: Any?): Boolean =
        other is ConcatenatedFormatStructure && formats == other.formats

    override fun hashCode(): Int = formats.hashCode()

    override fun toString(): String = "ConcatenatedFormatStructure(${formats.joinToString(", ")})"
}
