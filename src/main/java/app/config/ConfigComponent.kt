package app.config

/** The configuration a module provides. */
class ConfigComponent(val values: Map<String, Any?>)
