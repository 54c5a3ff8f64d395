package app.gesture

/** Recognizes a two-finger pinch; TaskRunnable kind 3 activates it. */
class PinchGestureRecognizer : GestureHandler()
