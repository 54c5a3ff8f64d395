package jobs

/** One run of the job [spec]. */
class JobRequest(val spec: JobSpec)
