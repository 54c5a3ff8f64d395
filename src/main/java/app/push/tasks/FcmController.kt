package app.push.tasks

import android.content.Context
import integration.IntegrationStore
import prefs.PreferenceStore
import push.token.CampaignLocalDataMapper
import push.token.RegistrationTokenSaver
import sdk.SdkInstance

/** Handles the FCM push token of one SDK instance. */
class FcmController(val sdkInstance: SdkInstance) {

    /**
     * Saves [token] for the instance when it differs from the saved one, with who registered it
     * ("App" from the messaging service, "MoE" from the SDK's own request); an unchanged token is
     * left as it is.
     */
    fun registerToken(context: Context, token: String, registeredBy: String) {
        sdkInstance.logger.log(message = LogMessageProvider(token, 0))
        val store = IntegrationStore.getRepository(context, sdkInstance).localRepository.i as PreferenceStore
        if (store.getString("registration_id") == token) {
            sdkInstance.logger.log { "FCM_7.3.0_FcmController processToken() : Token already saved, nothing to do" }
            return
        }
        RegistrationTokenSaver(CampaignLocalDataMapper(context, sdkInstance)).saveRegistrationToken(token)
        store.editor.putString("push_token_registered_by", registeredBy)
        // The app's token listeners hear of the new token on the main thread.
        executors.MainExecutor.handler.post(push2.TokenBroadcast(PushListeners.listeners, token))
        sdkInstance.logger.log { "FCM_7.3.0_FcmController processToken() : Token changed, saved for ${sdkInstance.instanceMeta.instanceId}, registered by $registeredBy" }
    }
}
