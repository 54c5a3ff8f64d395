package helpers

import android.content.Context
import integration.IntegrationStore
import org.json.JSONObject
import sdk.SdkInstance

/** The identifiers a request carries for the user and device. */
object IdentifierUtils {
    @JvmStatic
    fun getIdentifiers(context: Context, sdkInstance: SdkInstance): JSONObject =
        JSONObject().put("moe_user_id", IntegrationStore.getRepository(context, sdkInstance).localRepository.l())
}
