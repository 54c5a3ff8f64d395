package app.config

/** How background work is scheduled: the most jobs the system scheduler may hold at once. */
class WorkConfiguration(val maxSchedulerLimit: Int = 20)
