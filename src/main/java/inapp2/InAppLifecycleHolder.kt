package inapp2

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activity in the foreground, which in-app views attach to. Held weakly, so a destroyed
 * activity is not kept alive.
 */
object InAppLifecycleHolder {
    private var activity: WeakReference<Activity>? = null

    @JvmStatic
    fun setCurrentActivity(current: Activity?) {
        activity = current?.let { WeakReference(it) }
    }

    @JvmStatic
    fun currentActivityOrNull(): Activity? = activity?.get()

    @JvmStatic
    fun currentActivity(): Activity = currentActivityOrNull() ?: throw IllegalStateException("No activity in the foreground")

    /** The foreground activity's class name; empty when there is none. */
    @JvmStatic
    fun getActivityName(): String = currentActivityOrNull()?.javaClass?.name ?: ""

    /** Guards the module's start and shutdown, so they never run over each other. */
    @JvmField
    val lock = Any()

    /** The nudge positions showing on each activity, by activity name. */
    @JvmField
    val visiblePositionsByActivity: MutableMap<String, MutableSet<positions.InAppPosition>> =
        java.util.Collections.synchronizedMap(HashMap())

    /** The nudge positions being prepared for display on each activity, by activity name. */
    @JvmField
    val activePositionsByActivity: MutableMap<String, MutableSet<positions.InAppPosition>> =
        java.util.Collections.synchronizedMap(HashMap())

    /** Whether a nudge for [position] is being prepared on [activityName]. */
    @JvmStatic
    fun isPositionActive(position: positions.InAppPosition, activityName: String): Boolean =
        activePositionsByActivity[activityName]?.contains(position) ?: false
}
