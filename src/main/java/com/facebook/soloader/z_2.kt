package com.facebook.soloader

/** A native library failed to load; [d] is its name when known. */
open class z_2(message: String?, @JvmField val d: String?) : UnsatisfiedLinkError(message)
