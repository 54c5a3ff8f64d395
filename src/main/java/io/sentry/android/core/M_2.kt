package io.sentry.android.core

/** Tells the Android integration which build and device it runs on; [a] is where it reads them. */
open class M_2(@JvmField val a: Any?)
