package app.platform

import androidx.lifecycle.LifecycleOwner

/** The owners a composing view found in its view tree. */
class ViewTreeState(@JvmField val lifecycleOwner: LifecycleOwner)
