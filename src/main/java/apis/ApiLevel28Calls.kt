package apis

import android.content.pm.ShortcutInfo

/** Platform calls added in API 28. */
object ApiLevel28Calls {
    @JvmStatic
    fun getDisabledReason(info: ShortcutInfo): Int = info.disabledReason
}
