package ch

import android.content.Context

/** Holds the context [d] its store files are made in (obfuscated name). */
class c_2(@JvmField val d: Context)
