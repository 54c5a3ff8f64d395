package app.jobs

/**
 * A handler's jobTags holds this tag until onComplete removes it.
 */
class Job(val tag: String, val isPriority: Boolean, val runnable: Runnable)
