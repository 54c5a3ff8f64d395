/*
 * Caps a buffered stream at limit bytes: count tracks the bytes read or skipped, and once it
 * reaches limit each read returns -1 as if the stream had ended.
 */
package io.sentry.android.core

import java.io.BufferedInputStream
import java.io.FilterInputStream

/** Reads at most [limit] bytes of [input], so a large file is not read whole. */
class Z_2(input: BufferedInputStream, private val limit: Int) : FilterInputStream(input) {
    private var count = 0

    override fun read(): Int {
        if (count >= limit) return -1
        val b = super.read()
        if (b >= 0) count++
        return b
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (count >= limit) return -1
        // With limit 10, count 7 and len 5, at most 3 bytes are asked for.
        val n = super.read(b, off, minOf(len, limit - count))
        if (n > 0) count += n
        return n
    }

    override fun skip(n: Long): Long {
        val skipped = super.skip(minOf(n, (limit - count).toLong()))
        count += skipped.toInt()
        return skipped
    }

    override fun available(): Int = minOf(super.available(), limit - count)

    override fun markSupported(): Boolean = false
}
