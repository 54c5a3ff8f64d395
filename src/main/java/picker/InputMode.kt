package picker

/** How a date picker takes a date: picked from a calendar, or typed. */
enum class InputMode {
    Picker,
    Input,
}
