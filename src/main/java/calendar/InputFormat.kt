package calendar

/**
 * How a date is typed: [withDelimiters] as shown (e.g. "MM/dd/yyyy"), [pattern] the same without
 * the [delimiter], as the digits are typed.
 */
class InputFormat(val withDelimiters: String, val delimiter: Char) {
    val pattern: String = withDelimiters.replace(delimiter.toString(), "")
}
