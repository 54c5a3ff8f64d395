package io.sentry.android.core.internal.util

import android.os.Looper

/** Tells whether code runs on the main thread; [a] the shared checker. */
class e_2 {
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    companion object {
        @JvmField
        val a = e_2()
    }
}
