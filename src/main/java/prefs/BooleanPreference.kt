package prefs

import app.inapp.dispatch.PreferencesStore

/** A boolean kept under [key] in the measurement preferences; [defaultValue] until set. */
class BooleanPreference(private val store: PreferencesStore, private val key: String, private val defaultValue: Boolean) {
    fun get(): Boolean {
        store.checkWorkerThread()
        return store.getPreferences().getBoolean(key, defaultValue)
    }

    fun set(value: Boolean) {
        store.checkWorkerThread()
        store.getPreferences().edit().putBoolean(key, value).apply()
    }
}
