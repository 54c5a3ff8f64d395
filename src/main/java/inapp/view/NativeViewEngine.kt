package inapp.view

/** Makes the view of a native (non-HTML) in-app campaign; [tag] starts its log lines. */
abstract class NativeViewEngine(val tag: String)
