package flowwrap

/** A read-only view of [flow]; [kind] says how it is shared. */
class FlowWrapper(val flow: Any?, val kind: Int)
