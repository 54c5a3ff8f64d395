package scheduler

/** Stops work once its time limit passes, through [handler]. */
class WorkStopper(@JvmField val handler: Any?)
