package integrations

import android.content.Context
import config.ConfigDefaults
import config.ConfigHolder
import config.ConfigWrapper
import inapp2.InAppController
import org.json.JSONObject

/**
 * Loads the in-app settings the controller's instance stored (a JSON object under
 * "inapp_config" in its core preferences) into its components, marking them loaded. Nothing
 * stored loads as no entries, so the defaults apply. kind names the caller's variant.
 */
class ConfigLoadTask(private val context: Context, private val controller: InAppController, private val kind: Int) : Runnable {
    override fun run() {
        val sdkInstance = controller.sdkInstance
        val preferences = IntegrationStore.getCoreRepository(context, sdkInstance).localRepository.i.preferences
        val entries = LinkedHashMap<String, Any?>()
        val stored = preferences.getString("inapp_config")
        if (stored != null) {
            try {
                val json = JSONObject(stored)
                for (key in json.keys()) {
                    entries[key] = json.get(key)
                }
            } catch (e: Exception) {
                entries.clear()
            }
        }
        sdkInstance.components.inAppConfig = ConfigHolder(true, entries, ConfigWrapper(ConfigDefaults.defaultEntries))
    }
}
