package jobs

/** A named piece of SDK work; [isSynchronous] jobs with the same tag do not run at once. */
class SdkJob(val tag: String, val isSynchronous: Boolean, val action: Runnable) : Runnable {
    override fun run() = action.run()
}
