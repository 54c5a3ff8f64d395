package app.support

/** A value marked with its [kind]. */
class KindedObject(val kind: Int)
