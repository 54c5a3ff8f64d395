package app.emoji

import android.text.Editable

/**
 * Makes the editables of emoji-aware edit texts. One factory is shared per process, made under
 * [lock]; [watcherClass] is the platform's layout change watcher, when it could be loaded.
 */
class EditableFactory : Editable.Factory() {
    override fun newEditable(source: CharSequence?): Editable = super.newEditable(source)

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: EditableFactory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
