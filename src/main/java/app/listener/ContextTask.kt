package app.listener

import android.content.Context

/** Work to run when the app goes to the background, to let go of what a task still holds open. */
fun interface ContextTask {
    fun onClose(context: Context)
}
