package permissions

/** An activity that React Native's permissions API can ask for runtime permissions. */
interface PermissionAwareActivity
