package listeners

import android.os.Handler
import android.os.Looper
import app.push.messages.ActionRunnable

/** The plugin's listener for the notification permission's result, which it passes on to JS. */
open class PushListener {
    /** The user answered the permission request: [isGranted] goes out on the main thread. */
    fun onPermissionResult(isGranted: Boolean) {
        Handler(Looper.getMainLooper()).post(ActionRunnable(this, isGranted, 0))
    }
}
