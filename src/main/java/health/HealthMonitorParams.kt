package health

import app.inapp.dispatch.PreferencesStore

/**
 * Where the measurement health monitor keeps its sample in [preferences]: the sample's start,
 * count and value keys, and the sampling period [maxValue].
 */
class HealthMonitorParams {
    @JvmField
    var preferences: PreferencesStore? = null

    @JvmField
    var startKey: String? = null

    @JvmField
    var countKey: String? = null

    @JvmField
    var valueKey: String? = null

    @JvmField
    var maxValue: Long = 0L
}
