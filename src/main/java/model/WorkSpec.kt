package model

/** A unit of scheduled work: its [id] and the class that does it. */
data class WorkSpec(@JvmField val id: String, @JvmField val workerClassName: String)
