package integration

import androidx.appcompat.widget.C1_2
import org.json.JSONObject
import sdk.SdkInstance
import storage.ConfigStorage

/** The user data store of an instance, over its configuration storage. */
internal fun coreStorage(context: android.content.Context, sdkInstance: SdkInstance): C1_2 =
    C1_2(ConfigStorage(context, sdkInstance.instanceMeta.instanceId))

/** Writes [attributes] as the instance's user attributes, as JSON under "user_attributes". */
internal fun storeUserAttributes(storage: C1_2, attributes: Map<String, Any?>) {
    val json = JSONObject()
    for ((k, v) in attributes) json.put(k, v ?: JSONObject.NULL)
    (storage.e as ConfigStorage).preferences.edit().putString("user_attributes", json.toString()).apply()
}
