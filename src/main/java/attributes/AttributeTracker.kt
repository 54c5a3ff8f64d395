package attributes

import android.content.Context
import app.util.getValueType
import integration.IntegrationStore
import model.Event
import org.json.JSONObject
import sdk.SdkInstance
import sdkmodel.Attribute
import utils.EventTracker

/** Tracks user attributes for an instance, against what its [storage] already holds. */
class AttributeTracker(val sdkInstance: SdkInstance, val storage: AttributeStorage) {

    /**
     * Sends [attribute] as a user attribute event and keeps it, its value as text, as the last
     * value tracked for its name.
     */
    fun trackAttribute(context: Context, attribute: Attribute) {
        val value = attribute.value
        EventTracker.dispatchUserEvent(
            context,
            Event("EVENT_ACTION_USER_ATTRIBUTE", JSONObject().put(attribute.name, value ?: JSONObject.NULL)),
            sdkInstance,
        )
        IntegrationStore.getDataRepository(context, sdkInstance).saveUserAttribute(
            app.records.Attribute(attribute.name, value.toString(), System.currentTimeMillis(), getValueType(value).toString()),
        )
    }
}
