package format.matcher

/** A matcher with nothing to check. */
class EmptyMatcher : Matcher
