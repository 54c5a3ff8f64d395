package sdkconfig

/** What user data an instance may track: the user attributes it may attach by itself. */
class TrackingConfig(val allowedAttributes: Set<String> = emptySet())
