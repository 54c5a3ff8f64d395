package moeinit

import app.util.register
import model.IntegrationMeta

object MoEngageInitializer {

    /**
     * Adds the React Native integration to the cache of the instance initialised for [appId].
     */
    @JvmStatic
    fun registerIntegration(integrationMeta: IntegrationMeta, appId: String) = register(integrationMeta, appId)
}
