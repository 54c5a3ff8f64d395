package app.util

/** A key of a connection's settings. */
class ConfigValue
