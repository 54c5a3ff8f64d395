package format.parser

/** A parser: [operations] run in order, then one of [followedBy] continues (none: the end). */
class Parser(val operations: List<Any>, val followedBy: List<Parser>)
