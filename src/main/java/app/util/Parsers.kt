package app.util

import format.parser.Parser

/** Joins parsers. */
object Parsers {

    /** One parser running [parsers] one after another; each alternative of one goes on to the next. */
    fun concat(parsers: List<Parser>): Parser =
        parsers.foldRight(Parser(emptyList(), emptyList())) { first, rest -> append(first, rest) }

    private fun append(first: Parser, rest: Parser): Parser =
        if (first.followedBy.isEmpty()) {
            Parser(first.operations + rest.operations, rest.followedBy)
        } else {
            Parser(first.operations, first.followedBy.map { append(it, rest) })
        }
}
