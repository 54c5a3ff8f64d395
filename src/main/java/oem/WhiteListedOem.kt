package oem

/** A device maker registered as allowed: [manufacturer] as Build.MANUFACTURER reports it. */
class WhiteListedOem(val manufacturer: String)
