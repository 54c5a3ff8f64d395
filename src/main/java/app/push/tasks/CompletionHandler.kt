package app.push.tasks

import android.content.Context
import app.util.PushRegistration
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Hands the outcome of an FCM token request to [PushRegistration.handleTokenResult]. */
class CompletionHandler(val context: Context) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        PushRegistration.handleTokenResult(task, context)
    }
}
