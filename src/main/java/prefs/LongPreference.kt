package prefs

import app.inapp.dispatch.PreferencesStore

/** A long kept under [key] in the measurement preferences; [defaultValue] until set. */
class LongPreference(private val store: PreferencesStore, private val key: String, private val defaultValue: Long) {
    fun get(): Long {
        store.checkWorkerThread()
        return store.getPreferences().getLong(key, defaultValue)
    }

    fun set(value: Long) {
        store.checkWorkerThread()
        store.getPreferences().edit().putLong(key, value).apply()
    }
}
