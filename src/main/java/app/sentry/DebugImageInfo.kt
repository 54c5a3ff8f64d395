/*
 * Holds a loaded binary's address range and identifiers, and converts them into a Sentry
 * DebugImage.
 */
package app.sentry

import app.util.DebugIdUtils
import io.sentry.protocol.DebugImage

class DebugImageInfo() {
    var imageAddress: Long = 0
    var codeFile: String? = null
    var codeId: String? = null
    var imageEnd: Long = 0

    constructor(
        imageAddress: Long,
        imageEnd: Long,
        key: String,
        value: String,
    ) : this() {
        this.imageAddress = imageAddress
        codeFile = key
        codeId = value
        this.imageEnd = imageEnd
    }

    fun toDebugImage(): DebugImage? {
        // codeId must be set, or the !! throws. An empty id yields null.
        val id = codeId!!
        if (id.isEmpty()) return null
        val image = DebugImage()
        image.setCodeId(id)
        image.setCodeFile(codeFile)
        // Falls back to the raw code id when no debug id can be derived.
        image.setDebugId(DebugIdUtils.fromCodeId(id) ?: id)
        // For example, address 4096 and end 12288 give "0x1000" and a size of 8192.
        image.setImageAddr(String.format("0x%x", imageAddress))
        image.setImageSize(imageEnd - imageAddress)
        image.setType("elf")
        return image
    }

}
