package io.sentry.protocol

/** The user events are sent for: [e] the id, [d] the email, [v] the IP address, [i] the username. */
class I_2 {
    @JvmField
    var e: String? = null

    @JvmField
    var d: String? = null

    @JvmField
    var v: String? = null

    @JvmField
    var i: String? = null
}
