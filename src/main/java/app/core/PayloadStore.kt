package app.core

import android.content.Context

/** Keeps the last payload the JS side handed over, in the app's shared preferences. */
class PayloadStore {

    fun processPayload(context: Context, payload: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_PAYLOAD, payload).apply()
    }

    companion object {
        const val PREFS_NAME = "payload_store"
        const val KEY_PAYLOAD = "payload"
    }
}
