package format.parser

/** Plain text the input must hold. */
class ParserText(val text: String)
