package app.ui.support

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerUtils {

    const val sentinel = 0

    @Volatile
    private var choreographer: Choreographer? = null

    // Runner on the main looper; null when the handler cannot be created
    private val runner = runCatching {
        // Any failure building the handler leaves the runner null instead of throwing during
        // object initialization.
        AnimateRunner(createMainHandler(Looper.getMainLooper()))
    }.getOrNull()

    // Creates an asynchronous handler for the looper, or a plain one when no async constructor exists
    fun createMainHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later, createAsync is looked up reflectively. A lookup failure here is
            // not caught locally.
            val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            createAsync.invoke(null, looper) as Handler
        } else {
            try {
                // Before API 28, the looper, callback and async-flag constructor is tried.
                val asyncConstructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
                // Null callback; true requests an asynchronous handler.
                asyncConstructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
}
