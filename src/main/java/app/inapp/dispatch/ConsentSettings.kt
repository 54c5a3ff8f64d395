package app.inapp.dispatch

import java.util.EnumMap

/**
 * The ad and analytics storage consent, set by [source]: the lower the source, the higher its
 * precedence (-30 and -20 rank alike). A consent not denied counts as granted.
 */
class ConsentSettings(values: EnumMap<ConsentType, ConsentStatus>, @JvmField val source: Int) {
    constructor(source: Int) : this(EnumMap(ConsentType::class.java), source)

    private val values = EnumMap<ConsentType, ConsentStatus>(values)

    fun statusOf(type: ConsentType): ConsentStatus = values[type] ?: ConsentStatus.UNINITIALIZED

    fun isGranted(type: ConsentType): Boolean = statusOf(type) != ConsentStatus.DENIED

    /** These settings, with the consents they leave unset taken from [older]. */
    fun mergedOver(older: ConsentSettings): ConsentSettings {
        val merged = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
        for (type in STORAGE_TYPES) {
            val status = statusOf(type)
            merged[type] = if (status == ConsentStatus.UNINITIALIZED) older.statusOf(type) else status
        }
        return ConsentSettings(merged, source)
    }

    /** The stored form: "G1" and one letter per storage consent. */
    fun serialize(): String {
        val builder = StringBuilder("G1")
        for (type in STORAGE_TYPES) builder.append(CODES[statusOf(type).ordinal])
        return builder.toString()
    }

    override fun toString(): String = serialize() + ":" + source

    companion object {
        private val STORAGE_TYPES = listOf(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE)
        private const val CODES = "-p01"

        /** Whether consent from [proposed] may replace consent from [stored]. */
        @JvmStatic
        fun hasPrecedence(proposed: Int, stored: Int): Boolean {
            if (proposed == -20 && stored == -30) return true
            if (proposed == -30 && stored == -20) return true
            return proposed <= stored
        }

        /** The settings stored as [text] by [serialize], from [source]. */
        @JvmStatic
        fun parse(text: String?, source: Int): ConsentSettings {
            val values = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
            if (text != null && text.startsWith("G1")) {
                STORAGE_TYPES.forEachIndexed { index, type ->
                    val code = text.getOrNull(2 + index)
                    val status = if (code == null) -1 else CODES.indexOf(code)
                    values[type] = if (status < 0) ConsentStatus.UNINITIALIZED else ConsentStatus.entries[status]
                }
            }
            return ConsentSettings(values, source)
        }
    }
}
