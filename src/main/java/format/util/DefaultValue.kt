package format.util

/** A pattern element's default value. */
class DefaultValue
