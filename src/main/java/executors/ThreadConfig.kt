package executors

import android.os.StrictMode

/**
 * How a pool's threads run: their [threadPriority] and, if set, the StrictMode [threadPolicy]
 * they start under.
 */
class ThreadConfig(@JvmField val threadPriority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
