package adapters

/** Adapts a value [provider] to what the caller of kind [kind] asks for. */
class ProviderAdapter(@JvmField val kind: Int, @JvmField val provider: Any?)
