/*
 * A concatenated structure that builds its matcher and parser once, at construction, and then
 * returns those same instances on every call.
 */
package format.structure

import format.matcher.Matcher
import format.parser.Parser

class CachedFormatStructure(formats: ArrayList<FormatElement>) : ConcatenatedFormatStructure(formats) {

    val cachedMatcher = super.toMatcher()
    val cachedParser = super.toParser()

    override fun toMatcher(): Matcher = cachedMatcher

    override fun toParser(): Parser = cachedParser
}
