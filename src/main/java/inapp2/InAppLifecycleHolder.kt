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

    /** The foreground activity as a context, or null when there is none. */
    @JvmStatic
    fun currentContext(): android.content.Context? = currentActivityOrNull()

    @JvmStatic
    fun currentActivity(): Activity = currentActivityOrNull() ?: throw IllegalStateException("No activity in the foreground")

    /** The foreground activity's class name; empty when there is none. */
    @JvmStatic
    fun getActivityName(): String = currentActivityOrNull()?.javaClass?.name ?: ""

    /** The foreground activity's class name, or null when there is none. */
    @JvmStatic
    fun getCurrentActivityName(): String? = currentActivityOrNull()?.javaClass?.name

    /** The name nudge positions are kept under for the screen on top; empty when there is none. */
    @JvmStatic
    fun getTopActivityName(): String = getActivityName()

    /** How many nudges one screen may show at once. */
    const val MAX_NUDGES_PER_SCREEN = 4

    /** The nudge positions being prepared for display, by activity name. */
    @JvmField
    val processingPositions: MutableMap<String, MutableSet<positions.InAppPosition>> =
        java.util.concurrent.ConcurrentHashMap()

    /** The nudge positions taken on screen, by activity name. */
    @JvmField
    val occupiedPositions: MutableMap<String, MutableSet<positions.InAppPosition>> =
        java.util.concurrent.ConcurrentHashMap()

    /** Marks [position] taken on [activityName]. */
    @JvmStatic
    fun addPosition(position: positions.InAppPosition, activityName: String) {
        occupiedPositions.getOrPut(activityName) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(position)
    }

    /** Frees [position] on [activityName]. */
    @JvmStatic
    fun removePosition(position: positions.InAppPosition, activityName: String) {
        occupiedPositions[activityName]?.remove(position)
    }

    @JvmStatic
    fun isPositionOccupied(position: positions.InAppPosition, activityName: String): Boolean =
        occupiedPositions[activityName]?.contains(position) == true ||
            processingPositions[activityName]?.contains(position) == true

    /** True when [activityName] already shows (or prepares) the most nudges a screen may show. */
    @JvmStatic
    fun isNudgeLimitReached(activityName: String): Boolean =
        (occupiedPositions[activityName]?.size ?: 0) + (processingPositions[activityName]?.size ?: 0) >= MAX_NUDGES_PER_SCREEN
    /** Held while a nudge is selected and its position marked, so two requests cannot take one slot. */
    @JvmField
    val lock = Any()

    /** The screen in-app campaigns are matched against: the foreground activity's name. */
    @JvmStatic
    fun currentScreenName(): String = getActivityName()

    /** Whether an in-app view is showing now. */
    @Volatile
    @JvmField
    var inAppVisible = false

    @JvmStatic
    fun setInAppVisible(visible: Boolean) {
        inAppVisible = visible
    }

    /** Marks [position] as being prepared for display on [screenName]; a null position is ignored. */
    @JvmStatic
    fun markPositionShown(position: positions.InAppPosition?, screenName: String) {
        if (position == null) return
        processingPositions.getOrPut(screenName) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(position)
    }

    /** Whether the app's activities are paused (the app went to the background). */
    @Volatile
    @JvmField
    var isPaused = false

    /** The nudge positions showing on each activity, under the name the in-app manager reads. */
    @JvmStatic
    val visiblePositionsByActivity: MutableMap<String, MutableSet<positions.InAppPosition>>
        get() = occupiedPositions

    /** The nudge positions being prepared for display, under the name the in-app manager reads. */
    @JvmStatic
    val activePositionsByActivity: MutableMap<String, MutableSet<positions.InAppPosition>>
        get() = processingPositions

    /** Whether a nudge for [position] is being prepared on [activityName]. */
    @JvmStatic
    fun isPositionActive(position: positions.InAppPosition, activityName: String): Boolean =
        processingPositions[activityName]?.contains(position) ?: false
}
