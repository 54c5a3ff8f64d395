package app.platform

import android.view.Choreographer

/** A frame clock that waits on [choreographer]'s frames. */
class FrameClock(@JvmField val choreographer: Choreographer)
