package app.state

/** A value that can be read and replaced. */
class StateValue(@JvmField var value: Any?)
