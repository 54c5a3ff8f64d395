package io.sentry

/**
 * An event ready to send: the parts of an [m1_2] in send order and the [hint] it goes with;
 * [m0] the attachments.
 */
class n1_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val d: Any?,
    @JvmField val c: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val hint: K2,
) {
    @JvmField
    var m0: Any? = null
}
