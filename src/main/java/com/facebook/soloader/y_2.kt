package com.facebook.soloader

/** A native library that no source holds; recovery by unpacking again cannot help. */
open class y_2(message: String?, libraryName: String?) : z_2(message, libraryName)
