package shortcuts

import android.content.pm.ShortcutInfo

/** Whether a ShortcutInfo carries only its key fields (id, package, user). */
object ShortcutKeyFieldCalls {
    @JvmStatic
    fun hasKeyFieldsOnly(info: ShortcutInfo): Boolean =
        info.shortLabel == null && info.intents.isNullOrEmpty() && info.activity == null
}
