package com.facebook.soloader

import java.io.File

/**
 * A source that unpacks its native libraries into the directory [a] before they are loaded.
 */
abstract class G_2(@JvmField val a: File) : A_2() {
    /** The libraries this source unpacks. */
    abstract fun f(): Array<E_2>

    /** Unpacks again; flag 2 forces it even when the directory looks complete. */
    abstract fun d(flags: Int)

    override fun b(): String = javaClass.simpleName + "[" + a.path + "]"
}
