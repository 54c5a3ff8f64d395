package app.sessions.settings

/** The settings the sessions component runs with (sampling, session timeout, ...). */
interface SessionSettings
