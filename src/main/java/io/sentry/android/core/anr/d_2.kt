package io.sentry.android.core.anr

import java.io.Closeable
import java.io.RandomAccessFile

/** The ANR profile manager: keeps the recorded profiles in [a] until it is closed. */
class d_2(@JvmField val a: RandomAccessFile) : Closeable {
    override fun close() {
        a.close()
    }
}
