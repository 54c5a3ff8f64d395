package sdklogging

/** The SDK's logger, under the package name the in-app view code uses for it. */
typealias Logger = logging.Logger
