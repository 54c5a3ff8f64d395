/*
 * Supplies one of five fixed log messages for the test in-app display path, picked by the case
 * index given at construction. The text is produced only when invoke is called.
 */
package app.inapp3

import kotlin.jvm.functions.Function0

/** Log messages of displaying a test in-app, picked by [caseIndex]. */
internal class ShowTestInAppLogs(private val testInApp: CampaignMeta, private val caseIndex: Int) :
    Function0<Any?> {

    override fun invoke(): Any {
        // Indices 0 to 3 map to specific outcomes; any other value, including a negative one,
        // falls to the null-listener message.
        return when (caseIndex) {
            0 -> {
                "InApp_8.8.1_ShowTestInApp displayTestInAppIfPossible() : notify self handled available"
            }

            1 -> {
                "InApp_8.8.1_ShowTestInApp displayTestInAppIfPossible() : Cannot show in-app. View creation failed."
            }

            2 -> {
                "InApp_8.8.1_ShowTestInApp displayTestInAppIfPossible() : Cannot show in-app in the current orientation."
            }

            3 -> {
                "InApp_8.8.1_ShowTestInApp displayTestInAppIfPossible() : activity is null."
            }

            else -> {
                "InApp_8.8.1_ShowTestInApp displayTestInAppIfPossible() : selfHandledListener is null"
            }
        }
    }
}
