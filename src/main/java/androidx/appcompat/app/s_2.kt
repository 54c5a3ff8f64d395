package androidx.appcompat.app

import java.lang.ref.WeakReference
import locales.LocaleSet

/** A window's appcompat delegate (obfuscated name); the companion keeps what all delegates share. */
abstract class s_2 {
    companion object {
        /** The live delegates, held weakly. */
        @JvmField
        val y: MutableSet<WeakReference<s_2>> = LinkedHashSet()

        /** The app locales the app asked for, null while it has asked for none. */
        @JvmField
        var i: LocaleSet? = null

        /** Whether the stored app locales have been synced with the framework. */
        @JvmField
        @Volatile
        var x = false
    }
}
