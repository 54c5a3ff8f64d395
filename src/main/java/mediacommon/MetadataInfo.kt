package mediacommon

/** What is known about the media playing: its [title] and [artist]. */
class MetadataInfo(@JvmField val title: CharSequence?, @JvmField val artist: CharSequence?)
