package app.dispatch

/** The value a message to the playback thread carries: [flag], for the message kind [kind]. */
class DispatchTask(@JvmField val flag: Boolean, @JvmField val kind: Int)
