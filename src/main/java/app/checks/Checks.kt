package app.checks

/** Argument and state checks: [app.util.Checks]. */
typealias Checks = app.util.Checks
