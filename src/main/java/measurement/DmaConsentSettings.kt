package measurement

import app.inapp.dispatch.ConsentStatus
import app.inapp.dispatch.ConsentType
import java.util.EnumMap

/**
 * The consent the EU's Digital Markets Act asks for (ad user data), set by [source], with whether
 * the user is in a DMA region and the consent-policy string. [serialized] is how it is stored.
 */
class DmaConsentSettings(
    values: EnumMap<ConsentType, ConsentStatus>,
    @JvmField val source: Int,
    @JvmField val isDmaRegion: Boolean?,
    @JvmField val cpsDisplayString: String?,
) {
    /** Ad user data granted (true), denied (false) or unset (null). */
    constructor(adUserData: Boolean?, source: Int, isDmaRegion: Boolean?, cpsDisplayString: String?) :
        this(mapOf(adUserData), source, isDmaRegion, cpsDisplayString)

    @JvmField
    val adUserData: ConsentStatus = values[ConsentType.AD_USER_DATA] ?: ConsentStatus.UNINITIALIZED

    @JvmField
    val serialized: String = listOf(
        source.toString(),
        adUserData.name,
        isDmaRegion?.toString() ?: "",
        cpsDisplayString ?: "",
    ).joinToString(";")

    override fun toString(): String = serialized

    companion object {
        /** The settings stored as [text]; unset ones with source 100 when there are none. */
        @JvmStatic
        fun parse(text: String?): DmaConsentSettings {
            val parts = text?.split(";")
            if (parts == null || parts.size != 4) return DmaConsentSettings(null as Boolean?, 100, null, null)
            val values = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
            values[ConsentType.AD_USER_DATA] =
                ConsentStatus.entries.firstOrNull { it.name == parts[1] } ?: ConsentStatus.UNINITIALIZED
            return DmaConsentSettings(
                values,
                parts[0].toIntOrNull() ?: 100,
                parts[2].toBooleanStrictOrNull(),
                parts[3].ifEmpty { null },
            )
        }

        private fun mapOf(adUserData: Boolean?): EnumMap<ConsentType, ConsentStatus> {
            val values = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
            values[ConsentType.AD_USER_DATA] = when (adUserData) {
                null -> ConsentStatus.UNINITIALIZED
                true -> ConsentStatus.GRANTED
                false -> ConsentStatus.DENIED
            }
            return values
        }
    }
}
