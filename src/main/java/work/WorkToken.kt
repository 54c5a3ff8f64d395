package work

import app.workcore.WorkSpecId

/** The token a started piece of work [id] is stopped by. */
class WorkToken(@JvmField val id: WorkSpecId)
