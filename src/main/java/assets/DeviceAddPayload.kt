package assets

import android.content.Context
import app.inapp.dispatch.LocalFileCleaner
import integrations.CoreRepository
import integrations.IntegrationStore
import sdk.SdkInstance
import java.io.File

/**
 * The in-app module's work on an app open for one instance: its [repository] (whose preferences
 * keep when HTML assets were last deleted) and the instance's downloaded HTML assets.
 */
class DeviceAddPayload(val context: Context, val sdkInstance: SdkInstance) {
    val repository: CoreRepository = IntegrationStore.getCoreRepository(context, sdkInstance)

    /** Deletes the downloaded HTML assets: the "html" folder in the instance's files folder. */
    fun deleteHtmlAssets() {
        val htmlFolder = File(LocalFileCleaner(context, sdkInstance).basePath, "html")
        if (htmlFolder.exists()) {
            LocalFileCleaner.deleteDirectory(htmlFolder)
        }
    }
}
