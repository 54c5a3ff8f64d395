package measurement

import app.inapp.dispatch.MeasurementFlag
import com.google.android.gms.internal.measurement.i1_2

/** Reading [ALL] makes sure the measurement flags exist before one is read. */
object MeasurementFlags {
    @JvmField
    val ALL: i1_2 = i1_2.a

    /** [ALL], under the name other callers use. */
    @JvmField
    val allFlags: i1_2 = ALL

    /** The health monitor's sampling period, in milliseconds; must be positive. */
    @JvmField
    val HEALTH_MONITOR_SAMPLE = MeasurementFlag<Long>("measurement.health_monitor.sample_period", 86_400_000L)

    /** Whether trigger URIs are fetched and registered. */
    @JvmField
    val TRIGGER_FEATURE = MeasurementFlag<Boolean>("measurement.rb.attribution.client.enabled", true)

    /** The delay before the first scheduled upload, in milliseconds. */
    @JvmField
    val UPLOAD_DELAY = MeasurementFlag<Long>("measurement.upload.initial_upload_delay_time", 15_000L)

    /** How long after boot trigger URIs are first fetched, in seconds. */
    @JvmField
    val BOOT_DELAY_SECONDS = MeasurementFlag<Int>("measurement.rb.attribution.client.min_time_after_boot_seconds", 90)

    /** The wait before reconnecting to the measurement service, in milliseconds. */
    @JvmField
    val SERVICE_RECONNECT_DELAY = MeasurementFlag<Long>("measurement.service_client.reconnect_millis", 5_000L)
}
