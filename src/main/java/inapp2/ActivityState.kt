package inapp2

/**
 * The activity in-app views were last laid out for: its class name and orientation (-1 before
 * any). [kind] names the owner.
 */
class ActivityState(@JvmField val kind: Int) {
    @JvmField
    var activityName: String? = null

    @JvmField
    var orientation = -1
}
