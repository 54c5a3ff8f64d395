package format.structure

import format.matcher.Matcher
import format.parser.Parser

/** A format directive for one field: its pattern element, and how it is matched and parsed. */
interface Directive {
    val element: PatternElement

    fun toMatcher(): Matcher

    fun toParser(): Parser
}
