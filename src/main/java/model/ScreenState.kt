package model

/** The state one screen is shown with. */
class ScreenState(val name: String)
