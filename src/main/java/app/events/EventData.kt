package app.events

import app.attributes.EventProperties
import coreutils.AccountMeta

/** An event the app asked to track, for the workspace [accountMeta]. */
class EventData(val accountMeta: AccountMeta, val name: String, val properties: EventProperties)
