/*
 * Lazily builds one log line from a single string value; kind selects among thirty fixed templates
 * spanning trigger cache removal, state notification, file downloads, storage and database checks,
 * plugin payload handling, device id and work cancellation. Every template embeds the value as
 * given, so its own formatting decides the output.
 */
package campaign.trigger

import kotlin.jvm.internal.Lambda

class StringMessage(
    @JvmField val value: String,
    @JvmField val kind: Int,
) : Lambda<String>(0), Function0<String> {

    /**
     * Gives the same result as the primary constructor; the first argument does not affect the
     * text.
     */
    public constructor(
        input: Any?,
        value: String,
        kind: Int,
    ) : this(value, kind)

    /**
     * Any kind above 28 or below 0 reaches the else branch, which uses the value as the tag with
     * nothing after the separator; with value "W" it renders "W cancelWork() : ".
     */
    override fun invoke(): String = when (kind) {
        0 -> "TriggerEvaluator_1.4.0_CampaignModuleCache removeCampaignFromCache() : $value"
        1 -> "Core_StateNotifier onUserUniqueIdSet() : $value"
        2 -> "InApp_8.8.1_InAppFileManager  downloadAndSaveFiles() : file already exists. file:$value"
        3 -> "InApp_8.8.1_InAppFileManager  downloadAndSaveFiles() : downloading files for campaignId: $value"
        4 -> "InApp_8.8.1_TestInAppEventHelper trackInAppShownEvent(): Track InApp Shown Event - $value"
        5 -> "Core_AuthorityHandler markAuthorityBlocked(): $value"
        6 -> "Core_StorageUtils clearEncryptedSharedPreferences(): deleting shared preferences : $value"
        7 -> "Core_DatabaseUtils isFieldExists() : TableName: MESSAGES, Field Name: $value"
        // Kinds 8 to 26 share one helper tag and differ only in method and label; for example,
        // kind 25 with value "{}" gives "... trackEvent() : eventPayload: {}".
        8 -> "MoEPluginBase_4.3.0__PluginHelper deleteUser() : Payload: $value"
        9 -> "MoEPluginBase_4.3.0__PluginHelper getUserIdentities() : payload: $value"
        10 -> "MoEPluginBase_4.3.0__PluginHelper identifyUser() : identityPayload: $value"
        11 -> "MoEPluginBase_4.3.0__PluginHelper initialise() Payload: $value"
        12 -> "MoEPluginBase_4.3.0__PluginHelper logout() Payload: $value"
        13 -> "MoEPluginBase_4.3.0__PluginHelper optOutTracking() : Payload: $value"
        14 -> "MoEPluginBase_4.3.0__PluginHelper passPushPayload() : Payload : $value"
        15 -> "MoEPluginBase_4.3.0__PluginHelper passPushToken(): Payload: $value"
        // Kind 16 leaves a trailing space after the value.
        16 -> "MoEPluginBase_4.3.0__PluginHelper permissionResponse() : Payload: $value "
        17 -> "MoEPluginBase_4.3.0__PluginHelper resetAppContext() : Will reset app context $value"
        18 -> "MoEPluginBase_4.3.0__PluginHelper selfHandledCallback() : $value"
        19 -> "MoEPluginBase_4.3.0__PluginHelper setAlias() : aliasPayload: $value"
        20 -> "MoEPluginBase_4.3.0__PluginHelper setAppContext() : contextJson: $value"
        21 -> "MoEPluginBase_4.3.0__PluginHelper setAppStatus() : appStatusPayload: $value"
        22 -> "MoEPluginBase_4.3.0__PluginHelper setUserAttribute() : userAttributePayload: $value"
        23 -> "MoEPluginBase_4.3.0__PluginHelper showNudge() : Payload: $value"
        24 -> "MoEPluginBase_4.3.0__PluginHelper storeFeatureStatus() : Payload $value"
        25 -> "MoEPluginBase_4.3.0__PluginHelper trackEvent() : eventPayload: $value"
        26 -> "MoEPluginBase_4.3.0__PluginHelper updatePushPermissionRequestCount() : Payload: $value"
        27 -> "Core_DataUtils getDeviceId() : $value"
        // In the cancelWork messages the value serves as both log tag and work tag.
        28 -> "$value cancelWork() : Cancelling work with tag - $value"
        else -> "$value cancelWork() : "
    }
}
