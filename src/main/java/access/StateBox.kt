package access

/** Holds a composable's [state] object. */
class StateBox(@JvmField val state: Any?)
