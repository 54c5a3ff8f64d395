package app.util

/** The state of an operation: in progress, succeeded or failed. */
abstract class z0_2
