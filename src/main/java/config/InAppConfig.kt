package config

import android.app.Activity

/** The in-app settings an app sets: the activities in which no in-app is shown ([optOutActivities]). */
class InAppConfig(val optOutActivities: Set<Class<out Activity>>)

/** The in-app settings used when the app sets none. */
object InAppConfigDefaults {
    /** No activity is opted out. */
    @JvmStatic
    val optOutActivities: Set<Class<out Activity>> = emptySet()
}
