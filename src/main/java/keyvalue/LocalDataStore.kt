/*
 * Opens one SDK instance's database and preferences, both named from its instance id, and empties
 * its tables by area; the clear calls delete database rows only and leave the preferences as they
 * are.
 */
package keyvalue

import android.content.Context
import db.DatabaseHelper
import db.DbAdapter
import sdk.SdkInstance

/** What the core module keeps on the device for one SDK instance, in its database and preferences. */
class LocalDataStore(context: Context, sdkInstance: SdkInstance) {
    private val helper = DatabaseHelper(context, "MOEInteractions_" + sdkInstance.instanceMeta.instanceId)

    val keyValueStorage = KeyValueStorage(
        KeyValueStorage.Database(DbAdapter(DbAdapter.Handler(helper))),
        KeyValueStorage.Preferences(
            context.getSharedPreferences("pref_moe_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)
        ),
    )

    fun clearEventData() = clear("DATAPOINTS")

    /**
     * Attribute data lives in two tables, emptied one after the other.
     */
    fun clearAttributeData() {
        clear("ATTRIBUTE_CACHE")
        clear("USERATTRIBUTES")
    }

    fun clearBatchData() = clear("BATCH_DATA")

    fun clearDeviceData() = clear("KEY_VALUE_STORE")

    /**
     * A null where clause deletes every row but keeps the table.
     */
    private fun clear(table: String) {
        helper.writableDatabase.delete(table, null, null)
    }
}
