/*
 * Stores the registration token under registration_id through the local repository's preference
 * editor, holding storage.w's monitor while writing.
 */
package push.token

import integration.IntegrationStore
import prefs.PreferenceStore

class RegistrationTokenSaver(val localRepository: CampaignLocalDataMapper) {
  fun saveRegistrationToken(token: String) {
    val storage = IntegrationStore.getRepository(localRepository.context, localRepository.sdkInstance)
      .localRepository
    synchronized(storage.w) {
      (storage.i as PreferenceStore).editor.putString("registration_id", token)
    }
  }
}
