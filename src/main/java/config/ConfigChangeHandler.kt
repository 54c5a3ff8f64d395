package config

import inapp2.InAppLifecycleHolder

/**
 * Handles what must change across configuration changes. Classes that take part implement it;
 * the companion lets go of what the in-app module holds once the app is shut down.
 */
interface ConfigChangeHandler {
    companion object {
        /** Forgets the foreground activity [holder] keeps, so no view is shown on it later. */
        @JvmStatic
        fun release(holder: InAppLifecycleHolder) {
            holder.setCurrentActivity(null)
        }
    }
}
