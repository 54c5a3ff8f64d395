package measurement

import android.app.job.JobParameters

/** A job service told that the work of one of its jobs is done. */
interface JobFinishListener {
    fun onJobFinished(params: JobParameters)
}
