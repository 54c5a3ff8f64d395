package com.facebook.soloader

import java.io.File

/** An unpacking source read straight from the APK, which recovery leaves alone. */
abstract class b_2(directory: File) : G_2(directory)
