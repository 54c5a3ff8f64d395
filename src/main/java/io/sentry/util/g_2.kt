package io.sentry.util

/** A map sized for [initialCapacity] entries. */
class g_2(initialCapacity: Int) : java.util.LinkedHashMap<Any?, Any?>(initialCapacity)
