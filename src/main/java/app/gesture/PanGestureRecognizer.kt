package app.gesture

/** Recognizes a drag; a pending timeout fails it (TaskRunnable kind 0). */
class PanGestureRecognizer : GestureHandler()
