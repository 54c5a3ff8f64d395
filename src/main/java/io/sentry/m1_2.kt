package io.sentry

/**
 * A captured event before it is sent: [a] to [f] its parts (id, envelope header, items, ...) and
 * [g] the attachments taken with it.
 */
class m1_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
)
