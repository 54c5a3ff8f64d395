package storage

/** One instance's key-value store in the app's SharedPreferences file: [prefs.PreferenceStore]. */
typealias PreferenceStore = prefs.PreferenceStore
