/*
 * Supplies fixed log text lazily for several modules, chosen by an integer type: the in-app
 * helper, push database migration and marshalling, environment setup and the HTML JavaScript
 * bridge. The string is produced only when invoke() is called.
 */
package inapp

import kotlin.jvm.functions.Function0

internal class SdkLogMessage(val type: Int, obj: Any?) : Function0<String> {
    override fun invoke(): String {
        // Types 0 to 28 map to one string each, and any other value, negative ones included, falls
        // through to the setBirthDate text. Some pairs share identical text, such as 20 and 21 or
        // 26 and 27, so their printed lines cannot be told apart.
        return when (type) {
            0 -> "InApp_8.8.1_MoEInAppHelper selfHandledDismissed() : "
            1 -> "InApp_8.8.1_MoEInAppHelper setSelfHandledListener() : Setting self handled listener"
            2 -> "InApp_8.8.1_MoEInAppHelper showNudge() : Instance not initialised, cannot process further"
            // Types 3 to 8 cover two migrations in the same pattern: start, completion, then the
            // prefix with no detail.
            3 -> "PushBase_8.4.0_DatabaseMigrationHelper migrateCampaignListTable() : will migrate data"
            4 -> "PushBase_8.4.0_DatabaseMigrationHelper migrateCampaignListTable() : migration completed"
            5 -> "PushBase_8.4.0_DatabaseMigrationHelper migrateCampaignListTable() : "
            6 -> "PushBase_8.4.0_DatabaseMigrationHelper migratePushRepostCampaignsTable() : will migrate data"
            7 -> "PushBase_8.4.0_DatabaseMigrationHelper migratePushRepostCampaignsTable() : migration completed"
            8 -> "PushBase_8.4.0_DatabaseMigrationHelper migratePushRepostCampaignsTable() : "
            9 -> "PushBase_8.4.0_MarshallingHelper jsonToBundle() : "
            // Types 10 to 14 follow the environment setup steps in order: nothing saved,
            // unchanged, switched, cleared, then the prefix alone.
            10 -> "Core_EnvironmentHandler setupEnvironment() : No environment saved, will not switch"
            11 -> "Core_EnvironmentHandler setupEnvironment() : environment has not switched."
            12 -> "Core_EnvironmentHandler setupEnvironment() : Environment switched, clearing data."
            13 -> "Core_EnvironmentHandler setupEnvironment() : data cleared."
            14 -> "Core_EnvironmentHandler setupEnvironment() : "
            15 -> "PushBase_8.4.0_PushMessageListener onNotificationClick() : "
            16 -> "InApp_8.8.1_HtmlJavaScriptInterface call() : "
            17 -> "InApp_8.8.1_HtmlJavaScriptInterface copyText() : "
            18 -> "InApp_8.8.1_HtmlJavaScriptInterface customAction() : "
            19 -> "InApp_8.8.1_HtmlJavaScriptInterface dismissMessage() : "
            20 -> "InApp_8.8.1_HtmlJavaScriptInterface navigateToNotificationSettings() : "
            21 -> "InApp_8.8.1_HtmlJavaScriptInterface navigateToNotificationSettings() : "
            22 -> "InApp_8.8.1_HtmlJavaScriptInterface navigateToScreen() : "
            23 -> "InApp_8.8.1_HtmlJavaScriptInterface openDeepLink() : "
            24 -> "InApp_8.8.1_HtmlJavaScriptInterface openRichLanding() : "
            25 -> "InApp_8.8.1_HtmlJavaScriptInterface openWebURL() : "
            26 -> "InApp_8.8.1_HtmlJavaScriptInterface requestNotificationPermission() : "
            27 -> "InApp_8.8.1_HtmlJavaScriptInterface requestNotificationPermission() : "
            28 -> "InApp_8.8.1_HtmlJavaScriptInterface setAlias() : "
            else -> "InApp_8.8.1_HtmlJavaScriptInterface setBirthDate() : "
        }
    }
}
