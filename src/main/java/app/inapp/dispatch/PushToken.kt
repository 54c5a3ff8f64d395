package app.inapp.dispatch

import app.push.PushService
import coreutils.AccountMeta

/** A push token the app hands over, for the workspace [accountMeta]. */
class PushToken(val accountMeta: AccountMeta, val token: String, val service: PushService)
