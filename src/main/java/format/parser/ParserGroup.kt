package format.parser

/** A run of digits split among [literals]. */
class ParserGroup(val literals: List<ParserLiteral>)
