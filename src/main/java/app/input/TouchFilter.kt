package app.input

import android.view.MotionEvent

/** Lets a hosted view see touches first: [onTouchEvent] returns whether it takes the event. */
class TouchFilter(@JvmField var onTouchEvent: (MotionEvent) -> Boolean)
