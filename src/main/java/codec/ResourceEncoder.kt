package codec

import java.io.File

/** Writes a decoded resource to a file. */
interface ResourceEncoder {
    fun encode(data: Any, file: File): Boolean
}
