package format.structure

import format.matcher.Matcher
import format.parser.Parser

/**
 * Wraps a single directive and passes matching and parsing straight to it. Equality and hash
 * follow the directive, so equal directives give equal structures.
 */
class BasicFormatStructure(val directive: Directive) : FormatElement {

    override fun toMatcher(): Matcher = directive.toMatcher()

    override fun toParser(): Parser = directive.toParser()

    override fun equals(other: Any?): Boolean =
        other is BasicFormatStructure && directive == other.directive

    override fun hashCode(): Int = directive.hashCode()

    override fun toString(): String = "BasicFormatStructure($directive)"
}
