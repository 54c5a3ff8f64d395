/*
 * Supplies fixed log texts for data utilities and property building, picked by kind. Kinds 0 and 1
 * give the same text, and any kind above 6 falls to the putAttrLocation text. The secondary
 * constructor drops its holder argument. The companion keeps shared instances for kinds 0 to 5;
 * kinds 6 and up need new instances.
 */
package core.data

import sentry.envelope.TypedHolder

class UtilsLogMessage(val kind: Int) : Function0<Any> {

    /**
     * The holder is not stored, so only kind affects the result.
     */
    constructor(holder: TypedHolder, kind: Int) : this(kind)

    override fun invoke(): Any {
        return when (kind) {
            0 -> "Core_DataUtils getDeviceId() : "
            1 -> "Core_DataUtils getDeviceId() : "
            2 -> "Core_DataUtils isArrayOf() : "
            3 -> "Core_DataUtils writeDataPointToStorage(): isStorageAndAPICallEnabled: false"
            4 -> "Core_DataUtils writeDataPointToStorage(): User Deletion is in progress, Cannot Write Data Point To Storage"
            5 -> "getActivities() : "
            6 -> "Core_PropertiesBuilder putAttrDate() "
            else -> "Core_PropertiesBuilder putAttrLocation() "
        }
    }

    companion object {
        @JvmField
        val deviceIdLog = UtilsLogMessage(0)

        @JvmField
        val deviceIdRetryLog = UtilsLogMessage(1)

        @JvmField
        val arrayOfLog = UtilsLogMessage(2)

        @JvmField
        val storageDisabledLog = UtilsLogMessage(3)

        @JvmField
        val deletionInProgressLog = UtilsLogMessage(4)

        @JvmField
        val activitiesLog = UtilsLogMessage(5)
    }
}
