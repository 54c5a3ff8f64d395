package app.inapp3

import android.content.Context
import com.facebook.react.ReactPackageTurboModuleManagerDelegate
import sdkconfig.SdkComponentHolder

/**
 * A builder chosen by kind. Kind 0 is the SDK's initialisation builder: the application, the
 * workspace id and the settings the instance starts with. Kind 9 builds the React host's
 * TurboModule delegate.
 */
class CampaignMeta private constructor(val kind: Int, val context: Context?, val appId: String?) :
    ReactPackageTurboModuleManagerDelegate.Builder {

    constructor(context: Context, appId: String) : this(0, context, appId)

    constructor(kind: Int) : this(kind, null, null)

    val settingsHolder: Any = SdkComponentHolder(appId.orEmpty())

    /** The tag this builder's log lines start with. */
    val tag: String = "InApp_8.8.1_CampaignMeta"

    /** The view the campaign is shown in, once there is one. */
    var view: android.view.View? = null
    /** The SDK instance initialised for [appId], once there is one. */
    val sdkInstance: Any?
        get() = appId?.let { core.SdkInstanceManager.getInstance(it) }

    /** The application the SDK is initialised for (kind 0), under the name the core reads it by. */
    val i: Context?
        get() = context
}
