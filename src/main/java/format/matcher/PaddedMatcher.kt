package format.matcher

/** Matches a field read by [getter], zero-padded by the counts in [zerosToAdd]. */
class PaddedMatcher(val getter: (Any?) -> Any, val zerosToAdd: List<Int>) : Matcher
