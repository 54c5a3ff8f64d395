/*
 * Produces log text lazily: one function object holds a case number, an owner and an argument, and
 * invoke picks the message for that case, casting owner and argument to the types the case
 * expects. Most cases append argument to a fixed prefix, so a null argument prints as "null".
 * Cases 4 and 9 build objects from a Context owner instead of strings. A wrong owner or argument
 * type for a case surfaces as ClassCastException only when invoke runs, not at construction.
 */
package inapp3

import android.content.Context
import authoritymodel.Authority
import condition.InAppFilterOperators
import device.TrafficInfo
import evaluation.ValueEvaluator
import filtering.FilterConditionEvaluator
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import testinapp.InAppBatch

/**
 * The secondary constructor stores value as owner and drops evaluator, so cases reading owner
 * receive that value.
 */
class LogMessageSupplier(
    val classId: Int,
    val owner: Any?,
    val argument: Any?
) : () -> Any? {

    // The evaluator itself is not kept; only the value and the argument are.
    constructor(evaluator: ValueEvaluator, value: uh.m_2, argument: Any?, classId: Int) :
        this(classId, value, argument)

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                return "InApp_8.8.1_InAppUserStateObserver onStateChange(): data: " + argument
            }
            1 -> {
                return "ConditionEvaluator_ConditionEvaluator evaluate(): campaignFilterCondition = " + owner +
                    ", trackedEventAttributes = " + argument
            }
            2 -> {
                // Reports success when owner's d collection is empty or the flag is set; for an
                // empty d it prints true whatever the flag holds.
                return "ConditionEvaluator_ConditionEvaluator evaluate(): evaluation success? " +
                    ((owner as uh.e_2).d.size == 0 || (argument as Ref.BooleanRef).element)
            }
            3 -> {
                return "InApp_8.8.1_InAppRepository updateCampaignStateForControlGroup() : Updating campaign state for id: " + argument
            }
            4 -> {
                val context = owner as Context
                // Returns the SharedPreferences named by argument, opened with MODE_PRIVATE,
                // rather than a message; this is why invoke returns Any?.
                return context.getSharedPreferences(argument as String?, Context.MODE_PRIVATE)
            }
            5 -> {
                return "ConditionEvaluator_FilterConditionEvaluator evaluate(): " + argument
            }
            6 -> {
                // Needs owner to be a FilterConditionEvaluator whose filterCondition is an
                // InAppFilterOperators, and argument a BooleanRef; otherwise the cast throws.
                val evaluator = owner as FilterConditionEvaluator
                return "ConditionEvaluator_FilterConditionEvaluator evaluate(): isFilterSatisfied = " +
                    (argument as Ref.BooleanRef).element + ", negate = " +
                    (evaluator.filterCondition as InAppFilterOperators).negate
            }
            7 -> {
                return "InApp_8.8.1_Marshaller testInAppBatchToContentValues(): " + argument
            }
            8 -> {
                return "InApp_8.8.1_Marshaller testInAppEventToContentValues(): " + argument
            }
            9 -> {
                val context2 = owner as Context
                // Appends ".preferences_pb" to the argument's a value, so a value of user yields
                // user.preferences_pb, which is passed with the Context to J2_2.a.
                val name = (argument as c2.a_2).a
                return app.util2.J2_2.a(context2, name + ".preferences_pb")
            }
            10 -> {
                return "ConditionEvaluator_BoolEvaluator evaluate(): " + argument
            }
            11 -> {
                return "ConditionEvaluator_DateEvaluator evaluate(): " + argument
            }
            12 -> {
                return "ConditionEvaluator_DoubleArrayEvaluator evaluate(): " + argument
            }
            13 -> {
                return "ConditionEvaluator_DoubleEvaluator evaluate(): " + argument
            }
            14 -> {
                return "ConditionEvaluator_StringArrayEvaluator evaluate(): " + argument
            }
            15 -> {
                return "ConditionEvaluator_StringEvaluator evaluate(): " + argument
            }
            16 -> {
                val config = argument as JSONObject
                // JSONObject.toString(4) pretty-prints with four-space indentation, so the stored
                // config spans several lines.
                return "Core_RemoteConfigHandler loadConfig() : Stored Config: " + config.toString(4)
            }
            17 -> {
                return "InApp_8.8.1_ApiManager appendDeviceTypeIfRequired(): Appending Device Type - " + argument + " to the request"
            }
            18 -> {
                return "InApp_8.8.1_ApiManager appendOSTypeIfRequired(): Appending OS Type - " + argument + " to the request"
            }
            19 -> {
                return "Core_CoreRepository syncReports() : Syncing reports: requestId: " + argument
            }
            20 -> {
                return "InApp_8.8.1_ShowTestInApp displayTestInAppIfPossible() : payload: " + argument
            }
            21 -> {
                return "Core_LocalRepositoryImpl addOrUpdateAttribute() : Attribute: " + argument
            }
            22 -> {
                return "Core_LocalRepositoryImpl addOrUpdateDeviceAttribute() : " + argument
            }
            23 -> {
                val batch = argument as InAppBatch
                // Only batchId of the InAppBatch is printed, not the whole batch.
                return "InApp_8.8.1_TestInAppHelper syncData() : Syncing batch, batch-id: " + batch.batchId
            }
            24 -> {
                return "Core_Properties processObjectAttribute() : Passed datatype for " + argument + " isn't supported."
            }
            25 -> {
                // Reads only the first authority of the list inside the ObjectRef; an empty list
                // throws IndexOutOfBoundsException.
                val authorities = (argument as Ref.ObjectRef<*>).element as List<*>
                return "Core_AuthorityHandler getNonBlockedAuthority(): " + (authorities[0] as Authority).name
            }
            26 -> {
                return "Core_AuthorityHandler updateAuthorityFromServer(): new authorities " + argument
            }
            27 -> {
                val trafficInfo = argument as TrafficInfo
                // source must hold a String; any other value makes the cast fail.
                return "Core_AnalyticsHandler onActivityStart() : Will try to process traffic information " +
                    (trafficInfo.source as String)
            }
            28 -> {
                return "Core_EncryptionHandler onStorageEncryptionDisabled() : Storage Encryption is disabled, will clear the shared pref: " + argument
            }
            else -> {
                // Every classId outside 0 to 28, for example 29 or -1, falls through to this
                // migration message.
                return "Core_MigrationHandler getCurrentSharedPreference(): currentState = " + argument
            }
        }
    }
}
