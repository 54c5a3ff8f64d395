package androidx.appcompat.app

import android.os.LocaleList

/** Locale lists on API 24 and above (obfuscated name). */
object o_2 {
    /** The list of the locales named by comma-separated language [tags]. */
    @JvmStatic
    fun a(tags: String): LocaleList = LocaleList.forLanguageTags(tags)
}
