package locales

import android.os.LocaleList

/** The platform's list of locales, as a [LocaleSet] holds it. */
class PlatformLocales(@JvmField val localeList: LocaleList)
