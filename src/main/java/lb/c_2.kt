package lb

/** A draw context's transform (obfuscated name); [e] is the context it changes. */
class c_2(@JvmField val e: Any?)
