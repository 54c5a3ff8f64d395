package picker

/** A fresh record of a picker's text input; a new one replaces the old when the input is reset. */
class InputRecord
