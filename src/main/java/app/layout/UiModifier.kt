package app.layout

/** The decorations and layout settings a composable is given (its modifier chain). */
interface UiModifier
