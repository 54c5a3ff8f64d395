package picker

/** A date picker's state. */
interface PickerState
