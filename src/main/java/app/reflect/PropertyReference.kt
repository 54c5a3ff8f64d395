package app.reflect

import app.semantics.DataKey

/** A property of a semantics receiver by [name], stored under [key]. */
class PropertyReference(val name: String, val key: DataKey)
