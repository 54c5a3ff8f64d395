package measurement

import android.content.SharedPreferences
import app.inapp.dispatch.ConsentManager

/** Hears the IAB TCF preferences change and has [consentManager] apply them shortly after. */
class PrefChangeListener(private val consentManager: ConsentManager) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key == null || key.startsWith("IABTCF_")) {
            consentManager.tcfTask?.schedule(500L)
        }
    }
}
