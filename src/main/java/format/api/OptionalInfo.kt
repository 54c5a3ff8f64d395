package format.api

/** How an optional pattern element is left out. */
class OptionalInfo
