package io.sentry.android.core

import java.io.File

/** A native crash event found on disk: its file and when it happened (epoch milliseconds). */
class a0_2(@JvmField val a: File, @JvmField val b: Long) {
    override fun toString(): String = "NativeEventData(file=${a.name}, timestamp=$b)"
}
