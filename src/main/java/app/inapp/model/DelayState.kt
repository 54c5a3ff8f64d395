package app.inapp.model

/** The in-app delay state (the gap between campaigns, the last show and now): the module's global state. */
typealias DelayState = model.GlobalState
