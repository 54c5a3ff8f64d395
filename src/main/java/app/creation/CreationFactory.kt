package app.creation

/** A part of the app graph, of kind [kind], wired from the providers it was given. */
class CreationFactory(@JvmField val kind: Int, @JvmField val first: Any?)
