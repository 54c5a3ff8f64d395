package app.webvtt

import app.cues.CaptionBuilder

/** The settings of a WebVTT cue as they are read, and its text. */
class CueSettingsBuilder {
    var text: CharSequence? = null
    var line: Float? = null
    var lineIsNumber = false
    var position: Float? = null
    var size: Float? = null
    var align: String? = null

    /** A caption builder with these settings and [text]. */
    fun toCaptionBuilder(): CaptionBuilder {
        val builder = CaptionBuilder(line, lineIsNumber, position, size, align)
        builder.text = text
        return builder
    }
}
