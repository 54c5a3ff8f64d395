package sdkconfig

/**
 * What user data an instance may track: the user attributes it may attach by itself, and the
 * activities whose screen names are not tracked.
 */
class TrackingConfig(
    val allowedAttributes: Set<String> = emptySet(),
    val optedOutActivityNames: Set<String> = emptySet(),
)
