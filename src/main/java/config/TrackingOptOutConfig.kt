package config

import android.app.Activity
import kotlinx.serialization.Serializable

/** How screen names are tracked. */
@Serializable
class ScreenNameTrackingConfig

/**
 * What the app opts out of tracking: device attributes unless [isDeviceAttributeTrackingEnabled],
 * and the activities in [optOutActivities].
 */
class TrackingOptOutConfig(
    val isDeviceAttributeTrackingEnabled: Boolean,
    val optOutActivities: Set<Class<out Activity>>,
    val screenNameTrackingConfig: ScreenNameTrackingConfig,
)

/** The tracking opt-outs used when the app sets none. */
object TrackingOptOutConfigDefaults {
    /** Device attributes are tracked and no activity is opted out. */
    @JvmStatic
    fun defaultConfig(): TrackingOptOutConfig = TrackingOptOutConfig(true, emptySet(), ScreenNameTrackingConfig())
}
