package logout

import sdk.SdkInstance

/** Logs the user of [instance] out and tells the logout listener. */
class LogoutHandler(@JvmField val instance: SdkInstance)
