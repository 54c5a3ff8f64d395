/*
 * Runs the job's runnable, then hands the job to onComplete. Both modes act alike, and a throwing
 * runnable skips onComplete.
 */
package app.jobs

class JobRunner(val job: Job, val onComplete: ActionLambda, private val mode : Int) : Runnable {
    override fun run() {
        when (mode) {
            0->{
                job.runnable.run()
                onComplete.invoke(job)
            }
            else->{
                job.runnable.run()
                onComplete.invoke(job)
            }
        }

    }



}
