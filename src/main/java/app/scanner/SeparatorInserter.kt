package app.scanner

import masks.SeparatorFormat
import merged.KindedHolder
import richtext.StyledText
import textinput.TextTransform
import textinput.TransformedValue

/**
 * Built from two or three numbers, it hands out sequential ids ("base/number").
 * Built from a [SeparatorFormat], it inserts the format's separator into text
 * at the positions where the format's pattern has it.
 */
class SeparatorInserter : TextTransform {
    @JvmField
    val prefix: Any

    @JvmField
    val start: Int

    @JvmField
    val span: Int

    @JvmField
    var nextId: Int

    @JvmField
    var replacement: Any

    /**
     * Without a base, ids carry no prefix.
     */
    constructor(start: Int, span: Int) : this(Int.MIN_VALUE, start, span)

    constructor(base: Int, start: Int, span: Int) {
        // Int.MIN_VALUE marks a missing base here, and a not-yet-generated id in nextId.
        prefix = if (base != Int.MIN_VALUE) "$base/" else ""
        this.start = start
        this.span = span
        nextId = Int.MIN_VALUE
        replacement = ""
    }

    /**
     * start is the first separator index and span the last. nextId caps the input length at the
     * placeholder's length.
     */
    constructor(format: SeparatorFormat) {
        prefix = format
        val pattern = format.pattern
        val separator = format.separator
        start = pattern.indexOf(separator)
        span = pattern.lastIndexOf(separator)
        nextId = format.placeholder.length
        replacement = KindedHolder(28, this)
    }

    /**
     * Generates the next ID: [start] the first time, then [span] further each time.
     */
    fun advanceId() {
        // With start 3 and span 2, ids run 3, 5, 7. With base 4, the first id becomes "4/3".
        nextId =
            if (nextId == Int.MIN_VALUE) {
                start
            } else {
                nextId + span
            }
        replacement = (prefix as String) + nextId
    }

    fun checkIdGenerated() {
        if (nextId == Int.MIN_VALUE) {
            throw IllegalStateException("generateNewId() must be called before retrieving ids.")
        }
    }

    override fun transform(original: StyledText): TransformedValue {
        val length = original.text.length
        var index = 0
        var text = original.text
        val maxLength = nextId
        // Input longer than the placeholder is cut to its length.
        if (length > maxLength) {
            text = text.substring(0 until maxLength)
        }

        var result = ""
        var position = 0
        // A separator follows the character before [start] and the one two before [span].
        while (index < text.length) {
            // For pattern "##-##-##" (start 2, span 5), separators follow characters 1 and 3, so
            // "123456" becomes "12-34-56".
            val next = position + 1
            result += text[index]
            if (next != start) {
                position += 2
                if (position == span) {
                    result += (prefix as SeparatorFormat).separator
                }
            } else {
                result += (prefix as SeparatorFormat).separator
            }
            index++
            position = next
        }
        return TransformedValue(StyledText(result), replacement as KindedHolder)
    }
}
