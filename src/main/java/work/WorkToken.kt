package work

import app.inapp4.WorkId

/** The token a started piece of work [id] is stopped by. */
class WorkToken(@JvmField val id: WorkId)
