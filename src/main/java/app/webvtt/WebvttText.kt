package app.webvtt

import android.util.Log

/** Reads WebVTT cue settings and cue text. */
object WebvttText {
    private val ENTITIES = mapOf("&amp;" to "&", "&lt;" to "<", "&gt;" to ">", "&nbsp;" to "\u00a0")

    /**
     * Reads "name:value" settings separated by spaces or tabs (line, position, size, align) into
     * [builder]. A percentage is stored as a fraction, so "position:25%" gives 0.25; a plain line
     * value is a line number. A setting that can't be read is skipped and logged.
     */
    @JvmStatic
    fun parseSettings(settings: String, builder: CueSettingsBuilder) {
        for (part in settings.split(' ', '\t')) {
            val colon = part.indexOf(':')
            if (colon <= 0) continue
            val name = part.substring(0, colon)
            // Only the value up to a comma is used; what follows it is an alignment hint.
            val value = part.substring(colon + 1).substringBefore(',')
            try {
                when (name) {
                    "line" -> if (value.endsWith("%")) {
                        builder.line = percent(value)
                        builder.lineIsNumber = false
                    } else {
                        builder.line = value.toInt().toFloat()
                        builder.lineIsNumber = true
                    }
                    "position" -> builder.position = percent(value)
                    "size" -> builder.size = percent(value)
                    "align" -> builder.align = value
                    else -> Log.w("WebvttCueParser", "Unknown cue setting $name:$value")
                }
            } catch (e: NumberFormatException) {
                Log.w("WebvttCueParser", "Skipping bad cue setting: $part")
            }
        }
    }

    /** The cue text [markup] without its tags and with its character entities decoded. */
    @JvmStatic
    fun parseText(id: String?, markup: String, styles: List<Any>): CharSequence {
        val text = markup.replace(Regex("<[^>]*>"), "")
        return Regex("&[a-z]+;").replace(text) { ENTITIES[it.value] ?: it.value }
    }

    private fun percent(value: String): Float {
        if (!value.endsWith("%")) throw NumberFormatException("Percentages must end with %")
        return value.dropLast(1).toFloat() / 100f
    }
}
