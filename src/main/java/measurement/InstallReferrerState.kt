package measurement

import base.HostedComponent

/** A request for the install referrer of [packageName], made by [owner]. */
class InstallReferrerState(@JvmField val owner: HostedComponent, @JvmField val packageName: String)
