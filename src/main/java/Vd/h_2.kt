package Vd

/** One campaign of a campaign list request (obfuscated name): its meta [d]. */
class h_2(@JvmField val d: g_2)
