package app.logmessages

/** The JavaScript interface of an in-app HTML view; its log messages name it as their source. */
class JavaScriptBridge
