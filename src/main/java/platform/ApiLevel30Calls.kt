package platform

import android.content.pm.ShortcutInfo

/** Platform calls added in API 30. */
object ApiLevel30Calls {
    @JvmStatic
    fun isCached(info: ShortcutInfo): Boolean = info.isCached
}
