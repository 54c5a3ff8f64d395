package androidx.core.view

import android.net.Uri
import android.os.Bundle

/** Builds an [f_2] (ContentInfoCompat.Builder, obfuscated names). */
interface c_2 {
    fun b(bundle: Bundle?)

    fun build(): f_2

    fun e(uri: Uri?)

    fun g(flags: Int)
}
