package templates

/** Handles the audio and video controls of a media template; [tag] prefixes its log lines. */
class AudioVideoTemplateHandler(val tag: String)
