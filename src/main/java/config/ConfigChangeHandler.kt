package config

import inapp2.InAppLifecycleHolder

/** Lets go of what the in-app module holds across configuration changes once the app is shut down. */
object ConfigChangeHandler {

    /** Forgets the foreground activity [holder] keeps, so no view is shown on it later. */
    @JvmStatic
    fun release(holder: InAppLifecycleHolder) {
        holder.setCurrentActivity(null)
    }
}
