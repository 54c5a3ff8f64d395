package textformat

import format.structure.AlternativesFormatStructure
import format.structure.ConcatenatedFormatStructure
import format.structure.ConstantFormatStructure
import format.structure.FormatElement

/** Builds a date-time format into [formats]; each nested format is built by a builder of its own. */
class FormatBuilder : TextSink {
    val formats = ArrayList<FormatElement>()

    override fun appendText(text: String) {
        formats.add(ConstantFormatStructure(text))
    }

    /** Prints with [primaryFormat]; parses with it or any of [alternativeFormats]. */
    fun appendAlternatives(alternativeFormats: Array<out (Any?) -> Unit>, primaryFormat: (Any?) -> Unit) {
        formats.add(AlternativesFormatStructure(build(primaryFormat), ArrayList(alternativeFormats.map(::build))))
    }

    /** Prints with [format]; parses with it or the plain [ifZero] text. */
    fun appendOptional(format: (Any?) -> Unit, ifZero: String) {
        formats.add(AlternativesFormatStructure(build(format), arrayListOf(build { (it as FormatBuilder).appendText(ifZero) })))
    }

    private fun build(format: (Any?) -> Unit): ConcatenatedFormatStructure =
        ConcatenatedFormatStructure(FormatBuilder().also(format).formats)
}
