package metadata

import java.nio.ByteBuffer

/** Where a font's emoji metadata table sits in its buffer: the root table, its vtable and the vtable's size. */
class BufferMetadata {
    var buffer: ByteBuffer? = null
    var start: Int = 0
    var offset: Int = 0
    var count: Short = 0
}
