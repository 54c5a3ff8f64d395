/*
 * Adds TextSink extensions that forward to FormatBuilder and fail with
 * IllegalStateException("impossible") for any other sink type. fromZeroBased maps 0, 1 and 2 to 1,
 * 2 and 3.
 */
package app.util

import textformat.FormatBuilder
import textformat.TextSink

fun TextSink.alternativeParsing(
    alternativeFormats: Array<out (Any?) -> Unit>,
    primaryFormat: (Any?) -> Unit,
) {
    // The alternatives array is copied, so later changes to the caller's array don't reach the
    // builder.
    when (this) {
        is FormatBuilder -> this.appendAlternatives(alternativeFormats.copyOf(), primaryFormat)
        else -> error("impossible")
    }
}

fun TextSink.append(ch: Char) {
    appendText(ch.toString())
}

fun TextSink.optional(ifZero: String, format: (Any?) -> Unit) {
    when (this) {
        is FormatBuilder -> appendOptional(format, ifZero)
        else -> error("impossible")
    }
}

/**
 * Takes an integer representation of a position and converts it to 1, 2, or 3.
 */
fun Int.fromZeroBased(): Int {
    // Any value outside 0..2 falls back to 1. For example, 2 gives 3, while 5 and -1 both give 1.
    for (position in intArrayOf(1, 2, 3)) {
        if (position - 1 == this) { return position }
    }
    return 1
}
