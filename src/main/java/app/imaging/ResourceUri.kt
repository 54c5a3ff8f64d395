package app.imaging

import java.net.URI

/** A URI given as [text]; its scheme and path are parsed from it. */
class ResourceUri(val text: String) {
    private val parsed: URI? = try {
        URI(text)
    } catch (e: Exception) {
        null
    }

    val scheme: String?
        get() = parsed?.scheme

    val path: String?
        get() = parsed?.path

    override fun toString(): String = text
}
