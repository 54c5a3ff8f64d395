package io.sentry

import java.util.Date

/**
 * A breadcrumb taken at [a]: [v] its message, [w] its type, [y] its category, [Y] its level, and
 * the data [b] returns.
 */
class f_2(private val a: Date) {
    @JvmField
    var v: String? = null

    @JvmField
    var w: String? = null

    @JvmField
    var y: String? = null

    @JvmField
    var Y: SentryLevel? = null

    private val data = LinkedHashMap<String, Any?>()

    /** The breadcrumb's data. */
    fun b(): MutableMap<String, Any?> = data

    /** When it was taken (a copy). */
    fun c(): Date = a.clone() as Date
}
