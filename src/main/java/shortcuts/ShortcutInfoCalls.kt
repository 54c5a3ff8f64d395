/*
 * Each function passes the value of one ShortcutInfo getter straight through, with no caching or
 * conversion; those getters exist only on devices at that API level or later.
 */
package shortcuts

import android.content.pm.ShortcutInfo
import android.os.UserHandle

/** Platform ShortcutInfo calls (API 25). */
object ShortcutInfoCalls {
    /**
     * Backticks are needed because package is a Kotlin keyword.
     */
    @JvmStatic
    fun getPackage(info: ShortcutInfo): String = info.`package`

    @JvmStatic
    fun isEnabled(info: ShortcutInfo): Boolean = info.isEnabled

    @JvmStatic
    fun getUserHandle(info: ShortcutInfo): UserHandle = info.userHandle

    /**
     * The platform gives this in milliseconds since the epoch.
     */
    @JvmStatic
    fun getLastChangedTimestamp(info: ShortcutInfo): Long = info.lastChangedTimestamp

    @JvmStatic
    fun isDynamic(info: ShortcutInfo): Boolean = info.isDynamic

    @JvmStatic
    fun isPinned(info: ShortcutInfo): Boolean = info.isPinned

    @JvmStatic
    fun isDeclaredInManifest(info: ShortcutInfo): Boolean = info.isDeclaredInManifest

    @JvmStatic
    fun isImmutable(info: ShortcutInfo): Boolean = info.isImmutable
}
