package helpers

import android.content.Context
import core.SdkInstanceManager
import core.data.AttributeTask
import integration.IntegrationStore
import sdkmodel.Attribute
import sdkmodel.AttributeKind

/** Sets user attributes for a workspace, as the app's own attribute calls do. */
object UserAttributes {

    /** Tracks the user attribute [name] as [value] for the workspace [appId]; an unknown workspace is skipped. */
    @JvmStatic
    fun set(context: Context, name: String, value: Any, appId: String) {
        val instance = SdkInstanceManager.getInstance(appId) ?: return
        instance.taskHandler.submit(
            AttributeTask(IntegrationStore.getController(instance).dataTracking, context.applicationContext ?: context, Attribute(name, value, AttributeKind.GENERAL), 0),
        )
    }
}
