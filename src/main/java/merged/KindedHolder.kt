package merged

/** A value together with the kind that tells how it is used. */
class KindedHolder(val kind: Int, val value: Any?)
