package app.focus

/** A node that can take focus. */
open class FocusNode
