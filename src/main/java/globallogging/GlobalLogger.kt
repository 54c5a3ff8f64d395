package globallogging

/** The logger for code without an SDK instance at hand, under the package name the in-app runnables use. */
typealias GlobalLogger = logutil.LogHelper
