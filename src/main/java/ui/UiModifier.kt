package ui

/** The decorations and behaviour a layout is given by its caller. */
interface UiModifier
