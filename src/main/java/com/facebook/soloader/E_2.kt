package com.facebook.soloader

/** One native library an unpacking source holds: [d] its file name. */
open class E_2(@JvmField val d: String)
