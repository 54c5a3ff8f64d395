package app.sessions

/** Binds the app to the sessions service for the life of the process. */
interface ServiceBinder
