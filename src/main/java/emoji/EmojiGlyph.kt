package emoji

import app.inapp4.InAppManager
import emojimeta.EmojiMetadataTable

/**
 * The [index]th glyph of the emoji metadata [owner] was built from (its first slot). Sits beside
 * InAppManager, whose type it takes.
 */
class EmojiGlyph(private val owner: InAppManager, private val index: Int) {

    /** The glyph's table in the metadata file. */
    fun getMetadataItem(): EmojiMetadataTable = (owner.first as EmojiMetadataTable).item(index)

    fun getCodepointAt(position: Int): Int = getMetadataItem().codepointAt(position)
}
