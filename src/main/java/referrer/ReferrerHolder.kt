package referrer

/** Hears that the install referrer service connected; TaskRunnable kind 21 then reads and stores the referrer through [client]. */
class ReferrerHolder(@JvmField val client: ReferrerClient)
