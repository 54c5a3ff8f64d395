package inapp2

import android.app.Activity
import java.lang.ref.WeakReference
import positions.InAppPosition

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
    /** Held while a nudge is selected and its position marked, so two requests cannot take one slot. */
    @JvmField
    val lock = Any()

    /** The screen in-app campaigns are matched against: the foreground activity's name. */
    @JvmStatic
    fun currentScreenName(): String = getActivityName()

    /** Whether an in-app view is showing now. */
    @Volatile
    @JvmStatic
    var isInAppVisible = false
        private set

    @JvmStatic
    fun setInAppVisible(visible: Boolean) {
        isInAppVisible = visible
    }

    /** The nudge positions in use on each screen, by screen name. */
    @JvmField
    val visiblePositionsByActivity = HashMap<String, MutableSet<InAppPosition>>()

    /** Records that a nudge takes [position] on [screenName]; a null position is ignored. */
    @JvmStatic
    fun markPositionShown(position: InAppPosition?, screenName: String) {
        if (position == null) return
        synchronized(visiblePositionsByActivity) {
            visiblePositionsByActivity.getOrPut(screenName) { LinkedHashSet() }.add(position)
        }
    }
}
