/*
 * Holds a launcher shortcut's fields as public mutable fields, with no checks and no defaults
 * beyond null and zero, so callers fill them in any order and read them directly.
 */
package shortcuts

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import locus.LocusKey
import people.PersonData

/** A launcher shortcut's data, read from the platform's ShortcutInfo or set by the app. */
class ShortcutData {
    @JvmField
    var context: Context? = null

    @JvmField
    var id: String? = null

    @JvmField
    var intents: Array<Intent>? = null

    @JvmField
    var activity: ComponentName? = null

    @JvmField
    var label: CharSequence? = null

    @JvmField
    var longLabel: CharSequence? = null

    @JvmField
    var disabledMessage: CharSequence? = null

    @JvmField
    var categories: Set<String>? = null

    /**
     * The array may be null, and so may any entry in it.
     */
    @JvmField
    var persons: Array<PersonData?>? = null

    @JvmField
    var locusId: LocusKey? = null

    /**
     * Stays 0 until it is set.
     */
    @JvmField
    var rank = 0

    @JvmField
    var extras: PersistableBundle? = null
}
