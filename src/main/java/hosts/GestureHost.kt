package hosts

import app.gesture.GestureHandler

/** The root of a view tree's gesture handling; [gesture] is the root view's own recogniser, if any. */
class GestureHost(@JvmField var gesture: GestureHandler?)
