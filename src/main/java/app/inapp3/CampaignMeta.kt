package app.inapp3

import android.content.Context
import sdkconfig.SdkComponentHolder

/**
 * The SDK's initialisation builder: the application, the workspace id and the settings the
 * instance starts with.
 */
class CampaignMeta(val context: Context?, val appId: String?) {
    val settingsHolder: Any = SdkComponentHolder(appId.orEmpty())
}
