package textmodel

/** A range of a text, from [start] up to [end] (exclusive). */
class TextSpan(val start: Int, val end: Int)
