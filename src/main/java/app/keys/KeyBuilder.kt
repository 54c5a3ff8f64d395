package app.keys

/** Makes the memory-cache key of one kind of data: 0 resource URIs, 1 file URIs, others the text. */
class KeyBuilder(@JvmField val kind: Int)
