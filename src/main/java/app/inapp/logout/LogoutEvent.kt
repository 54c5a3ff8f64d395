package app.inapp.logout

/** The user logged out; [isForced] when the SDK, not the app, ended the session. */
data class LogoutEvent(val isForced: Boolean)
