package app.util

/** The profile a connection is made for. */
class ProfileInfo
