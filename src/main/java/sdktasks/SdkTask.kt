package sdktasks

/** A named job for an instance's task thread, under the package name the in-app runnables submit it by. */
typealias SdkTask = app.jobs.Job
