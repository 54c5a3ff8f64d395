package trackselection

/** The user's track preferences: the [preferredLanguage], if any. */
class SelectionParameters(@JvmField val preferredLanguage: String?)
