package reporting

/** The crash reporter's metadata; [userMetadata] the user's. */
class MetadataHolder(@JvmField val userMetadata: UserMetadata)
