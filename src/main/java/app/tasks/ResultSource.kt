package app.tasks

import com.google.android.gms.tasks.Task

/** The next step of a task chain: given the previous result, the task to wait for. */
interface ResultSource {
    fun then(input: Any?): Task<*>
}
