package Se

/** An event tagged for a running campaign: its type [a] and its tagged attributes [b]. */
class e_2(@JvmField val a: String, @JvmField val b: Map<String, Any>)
