package textformat

/** Receives the pieces of a date-time format. */
interface TextSink {
    fun appendText(text: String)
}
