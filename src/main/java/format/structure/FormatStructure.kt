package format.structure

import format.matcher.Matcher
import format.parser.Parser

/** A format's description, which yields the matcher and the parser for it. */
interface FormatStructure {
    fun toMatcher(): Matcher

    fun toParser(): Parser
}
