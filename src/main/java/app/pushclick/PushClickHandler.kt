package app.pushclick

/** Handles the click on a push notification: the owner its dismiss-after-click log line names. */
class PushClickHandler
