package picker

/** How a date picker writes the dates it shows. */
class PickerFormatter
