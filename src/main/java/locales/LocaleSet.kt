package locales

import android.os.LocaleList

/** A list of locales, held by the platform's [LocaleList] in [impl]. */
class LocaleSet(@JvmField val impl: PlatformLocales) {
    companion object {
        /** The list with no locales. */
        @JvmField
        val EMPTY = LocaleSet(PlatformLocales(LocaleList.getEmptyLocaleList()))
    }
}
