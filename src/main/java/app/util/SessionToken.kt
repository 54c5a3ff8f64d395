package app.util

/** The session a connection runs in. */
class SessionToken
