package app.mapping

/** A user's identities: each identity's value by its name. */
class IdentityMap : LinkedHashMap<String, Any?>()
