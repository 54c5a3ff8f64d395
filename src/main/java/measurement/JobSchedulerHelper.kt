package measurement

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.PersistableBundle
import app.inapp.dispatch.MeasurementHost
import base.HostedComponent

/** Schedules the measurement uploads with the system's JobScheduler. */
class JobSchedulerHelper(host: MeasurementHost) : HostedComponent(host) {
    @JvmField
    var jobScheduler: JobScheduler? = null

    /**
     * 0 when there is no JobScheduler, 1 when the app declares no measurement job service, 2 when
     * uploads can be scheduled.
     */
    fun getSchedulingState(): Int {
        if (jobScheduler == null) return 0
        val context = (host as MeasurementHost).context
        return try {
            context.packageManager.getServiceInfo(ComponentName(context, JOB_SERVICE), 0)
            2
        } catch (e: PackageManager.NameNotFoundException) {
            1
        }
    }

    /** Asks for an upload job to run after [delayMillis]. */
    fun scheduleUpload(delayMillis: Long) {
        checkWorkerThread()
        val context = (host as MeasurementHost).context
        val extras = PersistableBundle()
        extras.putString("action", "com.google.android.gms.measurement.SCION_UPLOAD")
        val job = JobInfo.Builder(("measurement-client" + context.packageName).hashCode(), ComponentName(context, JOB_SERVICE))
            .setMinimumLatency(delayMillis)
            .setOverrideDeadline(delayMillis + delayMillis)
            .setExtras(extras)
            .build()
        host.logger.verbose.logValue(delayMillis, "Scheduling upload with JobScheduler, delay")
        jobScheduler?.schedule(job)
    }

    companion object {
        const val JOB_SERVICE = "com.google.android.gms.measurement.AppMeasurementJobService"
    }
}
