package androidx.lifecycle

import android.os.Handler
import android.os.Looper

/** A value set from any thread and applied on the main thread, in the order posted. */
class L_2<T> {
    @Volatile
    var value: T? = null
        private set

    fun postValue(newValue: T) {
        mainHandler.post { value = newValue }
    }

    private companion object {
        val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}
