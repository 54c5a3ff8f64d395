package app.gesture

/** Recognizes a scroll (mouse wheel or trackpad); TaskRunnable kind 2 activates it once the scroll settles. */
class ScrollGestureRecognizer : GestureHandler()
