package app.media

/** Argument and state checks: [app.util.Checks]. */
typealias Checks = app.util.Checks
