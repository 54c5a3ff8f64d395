package platform

/** Describes the platform the app runs on, as a registered component. */
interface PlatformInfo
