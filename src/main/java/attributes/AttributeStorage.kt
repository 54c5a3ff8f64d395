package attributes

import android.content.Context
import integration.IntegrationStore
import sdk.SdkInstance

/** Keeps the user attributes an instance has tracked. */
class AttributeStorage(val sdkInstance: SdkInstance) {

    /** In the instance's stored user attributes, every one holding [oldValue] now holds [newValue]. */
    fun updateValue(context: Context, oldValue: String, newValue: String) {
        val repository = IntegrationStore.getRepository(context, sdkInstance)
        val attributes = LinkedHashMap(repository.storage.getAllAttributes())
        for (entry in attributes.entries) {
            if (entry.value == oldValue) entry.setValue(newValue)
        }
        repository.setUserAttributes(attributes)
    }
}
