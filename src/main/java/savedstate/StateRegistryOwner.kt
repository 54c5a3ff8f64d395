package savedstate

/** Owns the registry a view tree saves its state in; views find it by tag. */
interface StateRegistryOwner
