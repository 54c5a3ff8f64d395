/*
 * Reads cached values from a two-level concurrent map, looked up first by descriptor and then by
 * key.
 */
package io.sentry

import cache.SerialDescriptorKey
import descriptors.Descriptor
import java.util.concurrent.ConcurrentHashMap

/**
 * Values cached per descriptor and key.
 */
internal class N1_2(@JvmField val a: ConcurrentHashMap<Descriptor, MutableMap<SerialDescriptorKey, Any>>) {
    constructor() : this(ConcurrentHashMap(16))

    fun a(descriptor: Descriptor, key: SerialDescriptorKey): Any? {
        // Returns null when the descriptor has no inner map or when the inner map lacks the key.
        return a[descriptor]?.get(key)
    }
}
