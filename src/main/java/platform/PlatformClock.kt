package platform

/** The clock registered components read. */
interface PlatformClock
