package a0

import android.os.Handler

/** Hands a video renderer's events to listener [i] on handler [e]'s thread. */
class n_2(@JvmField val e: Handler?, @JvmField val i: Any?)
