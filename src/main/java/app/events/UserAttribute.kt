package app.events

import coreutils.AccountMeta

/** A user attribute the app sets: its name, value and how the value was read. */
class UserAttribute(val accountMeta: AccountMeta, val name: String, val value: Any, val type: AttributeType)
