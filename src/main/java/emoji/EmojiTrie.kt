package emoji

import android.util.SparseArray

/**
 * Emoji glyphs by their codepoint sequence: each node's children by the next codepoint, and the
 * glyph whose sequence ends at a node. [capacity] sizes the root's children. Sits beside
 * EmojiGlyph, whose type it takes.
 */
class EmojiTrie(capacity: Int) {
    private val children = SparseArray<EmojiTrie>(capacity)

    var glyph: EmojiGlyph? = null
        private set

    /** Adds [glyph] under its codepoints [start] to [end], both included. */
    fun put(glyph: EmojiGlyph, start: Int, end: Int) {
        val codepoint = glyph.getCodepointAt(start)
        var child = children.get(codepoint)
        if (child == null) {
            child = EmojiTrie(1)
            children.put(codepoint, child)
        }
        if (end > start) {
            child.put(glyph, start + 1, end)
        } else {
            child.glyph = glyph
        }
    }
}
