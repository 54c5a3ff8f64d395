package y6

/** Holds the stream [i] its events are offered to (obfuscated name). */
interface b_2 {
    val i: Any?
}
