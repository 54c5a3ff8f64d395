/*
 * Builds a job's key from its spec's id and tag.
 */
package helpers

import jobs.JobKey
import jobs.JobSpec

/** Keys of jobs. */
object JobKeys {
    @JvmStatic
    fun keyOf(spec: JobSpec): JobKey = JobKey(spec.id, spec.tag)
}
