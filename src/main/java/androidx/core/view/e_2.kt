package androidx.core.view

import android.content.ClipData
import android.view.ContentInfo

/** The platform side of a content info (obfuscated name). */
interface e_2 {
    /** The clip. */
    fun a(): ClipData

    /** The flags. */
    fun c(): Int

    /** The platform object. */
    fun i(): ContentInfo

    /** The source. */
    fun k(): Int
}
