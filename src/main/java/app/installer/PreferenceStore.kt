package app.installer

import prefs.MutablePrefs

/** A string setting kept in preferences under [valueKey]; [value] is the one last applied. */
class PreferenceStore {
    var value: String? = null
        private set

    /** Takes [newValue], written to [preferences] under [valueKey], as the current value. */
    fun applyValue(preferences: MutablePrefs, newValue: String) {
        value = preferences[valueKey] as? String ?: newValue
    }

    companion object {
        const val valueKey = "value"
    }
}
