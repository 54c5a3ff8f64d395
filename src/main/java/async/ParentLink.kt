package async

/** A child job's link to its [parent]. */
class ParentLink(val parent: JobHandle?)
