package tracking

/** The user-tracking module. */
object TrackingModule {
    const val MODULE_ID = "tracking"
}
