package app.tasks

import android.os.Bundle
import tasks.ResultTask

/**
 * A request to Play services' messenger: [what] is the message code, [id] matches the reply to
 * it, and [data] carries its arguments. [completion]'s task completes with the reply's data.
 */
class IpcRequest(val id: Int, val what: Int, val data: Bundle) {
    val completion = Completion()

    /** Completes the request's task once. */
    class Completion {
        val task = ResultTask()
    }

    override fun toString(): String = "Request { what=$what id=$id }"
}
