package app.state

/** The selection a date picker holds: one date or a range. */
interface SelectionState
