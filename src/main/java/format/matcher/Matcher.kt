package format.matcher

/** Checks and prints a value against a format. */
interface Matcher
