package jobs

import android.app.Service

/** Reports back to the job [service] that ran a measurement upload job. */
class JobCallback(@JvmField val service: Service)
