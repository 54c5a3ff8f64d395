package emojimeta

import java.nio.ByteBuffer

/**
 * A table of the emoji metadata file (FlatBuffers layout) at [tablePosition] in [byteBuffer]. The
 * root table lists the glyphs in the vector of field 6; a glyph's table holds its id (field 4) and
 * its codepoints (the vector of field 16).
 */
class EmojiMetadataTable(val byteBuffer: ByteBuffer, val tablePosition: Int) {

    /**
     * Where the field at [vtableOffset] lies, counted from [tablePosition]; 0 when the table does
     * not have it.
     */
    fun fieldOffset(vtableOffset: Int): Int {
        val vtable = tablePosition - byteBuffer.getInt(tablePosition)
        return if (vtableOffset < byteBuffer.getShort(vtable)) byteBuffer.getShort(vtable + vtableOffset).toInt() else 0
    }

    /** The [index]th glyph table of the root table's glyph vector. */
    fun item(index: Int): EmojiMetadataTable {
        val vectorPosition = fieldOffset(6) + tablePosition
        val vectorStart = byteBuffer.getInt(vectorPosition) + vectorPosition
        val elementPosition = vectorStart + 4 + index * 4
        return EmojiMetadataTable(byteBuffer, byteBuffer.getInt(elementPosition) + elementPosition)
    }

    /** The [index]th codepoint of this glyph table. */
    fun codepointAt(index: Int): Int {
        val vectorPosition = fieldOffset(16) + tablePosition
        val vectorStart = byteBuffer.getInt(vectorPosition) + vectorPosition
        return byteBuffer.getInt(vectorStart + 4 + index * 4)
    }
}
