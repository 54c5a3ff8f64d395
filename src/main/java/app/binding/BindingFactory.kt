package app.binding

/** A part of the app graph, of kind [kind], wired from the providers it was given. */
class BindingFactory(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?)
