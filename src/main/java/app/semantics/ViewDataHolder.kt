package app.semantics

/** A semantics node: [viewData] the properties set on it. */
class ViewDataHolder(@JvmField val viewData: PropertyStore)
