package sdkcore

/** The activity that started, by class name, as the activity tracker records it. */
class ActivityMeta(val activityName: String)
