package emoji

/** How emoji are set up: the [loader] that fetches the emoji font. */
open class EmojiConfig(@JvmField val loader: Any)
