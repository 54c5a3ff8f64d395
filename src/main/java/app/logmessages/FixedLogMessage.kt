/*
 * Maps an integer kind to one fixed log message string when invoked. Kinds 0 to 17 give per-method
 * prefixes for the HtmlJavaScriptInterface, 18 to 20 give messages for the migration handler, 21
 * to 26 give messages for the notifiers, and 27 onward give messages for the condition evaluator.
 * The kind is fixed at construction, so an instance yields the same message each time it is
 * invoked.
 */
package app.logmessages

import kotlin.jvm.functions.Function0

// Returns a fixed log message selected by kind; the owner argument is not used.
class FixedLogMessage(val kind: Int, owner: Any?) : Function0<Any> {
    /**
     * The message is built only when invoke runs, and it depends on nothing but kind.
     */
    override fun invoke(): Any{
        // Kinds 0 to 28 have their own branches, and any other value falls to else; for example,
        // kind 42 or kind -1 returns the bare ConditionEvaluator evaluate() prefix.
        when(kind){
            // These prefixes end with " : " and carry no detail after the separator; for example,
            // kind 5 returns the setUniqueId() prefix.
            0 -> return "InApp_8.8.1_HtmlJavaScriptInterface setEmailId() : "
            1 -> return "InApp_8.8.1_HtmlJavaScriptInterface setFirstName() : "
            2 -> return "InApp_8.8.1_HtmlJavaScriptInterface setGender() : "
            3 -> return "InApp_8.8.1_HtmlJavaScriptInterface setLastName() : "
            4 -> return "InApp_8.8.1_HtmlJavaScriptInterface setMobileNumber() : "
            5 -> return "InApp_8.8.1_HtmlJavaScriptInterface setUniqueId() : "
            6 -> return "InApp_8.8.1_HtmlJavaScriptInterface setUserAttribute() : "
            7 -> return "InApp_8.8.1_HtmlJavaScriptInterface setUserAttributeDate() : "
            // Kinds 18 and 19 are full sentences, unlike kind 20, which stops at the separator.
            8 -> return "InApp_8.8.1_HtmlJavaScriptInterface setUserAttributeLocation() : "
            9 -> return "InApp_8.8.1_HtmlJavaScriptInterface setUserLocation() : "
            10 -> return "InApp_8.8.1_HtmlJavaScriptInterface setUserName() : "
            // Kinds 21 and 22 name ActionNotifier methods, and kinds 23 to 26 name StateNotifier
            // methods.
            11 ->  return "InApp_8.8.1_HtmlJavaScriptInterface share() : "
            12 ->  return "InApp_8.8.1_HtmlJavaScriptInterface sms() : "
            13 ->  return "InApp_8.8.1_HtmlJavaScriptInterface trackClick() : "
            14 ->  return "InApp_8.8.1_HtmlJavaScriptInterface trackDismiss() : "
            15 ->  return "InApp_8.8.1_HtmlJavaScriptInterface trackDismiss() : "
            16 ->  return "InApp_8.8.1_HtmlJavaScriptInterface trackEvent() : "
            // Kinds 27 and 28 report an OR success and an AND failure, and every other unmatched
            // kind shares their prefix with nothing after it.
            17 ->  return "InApp_8.8.1_HtmlJavaScriptInterface trackRating() : "
            18 ->  return "TriggerEvaluator_1.4.0_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : will migrate data"
            19 ->  return "TriggerEvaluator_1.4.0_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : migration completed"
            20 ->  return "TriggerEvaluator_1.4.0_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : "
            21 ->  return "Core_ActionNotifier onEventTracked() : "
            22 ->  return "Core_ActionNotifier onUserAttributeTracked() : "
            23 ->  return "Core_StateNotifier addObserver() : "
            24 ->  return "Core_StateNotifier onLogoutCompleted() : "
            25 ->  return "Core_StateNotifier onLogoutStarted() : "
            26 ->  return "Core_StateNotifier onUserDeletion() : "
            27 ->  return "ConditionEvaluator_ConditionEvaluator evaluate(): success for OR condition"
            28 ->  return "ConditionEvaluator_ConditionEvaluator evaluate(): Failure for AND condition"
            else ->  return "ConditionEvaluator_ConditionEvaluator evaluate(): "
        }
    }
}
