package app.popup

/** The calendar a date picker shows and formats its dates with. */
interface DisplayFormat
