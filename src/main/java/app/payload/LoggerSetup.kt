package app.payload

/** How remote logging is set up: whether it is on and the level it sends from. */
data class LoggerSetup(val isEnabled: Boolean, val level: Int)
