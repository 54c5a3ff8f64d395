package app.settings

/** The app's settings as crash reporting fetched them. */
interface AppSettings
