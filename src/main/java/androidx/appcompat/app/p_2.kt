package androidx.appcompat.app

import android.app.LocaleManager
import android.os.LocaleList

/** The framework's app locales on API 33 and above (obfuscated name); [localeManager] is a LocaleManager. */
object p_2 {
    /** The app locales the framework holds. */
    @JvmStatic
    fun a(localeManager: Any): LocaleList = (localeManager as LocaleManager).applicationLocales

    /** Hands [locales] to the framework as the app locales. */
    @JvmStatic
    fun b(localeManager: Any, locales: LocaleList) {
        (localeManager as LocaleManager).applicationLocales = locales
    }
}
