package values

/** The latest value a flow handed on. */
class LatestValue
