package app.settingsdata

/** Identifies this app install to the settings server. */
class Identity(val instanceIdentifier: String)
