/*
 * Maps a path's lowercased extension to a MIME type, checking custom types, then the platform map,
 * then EXTRA_MIME_TYPES.
 */
package mime

import java.util.Locale

val EXTRA_MIME_TYPES: Map<String, String> = mapOf(
    "mkv" to "video/x-matroska",
    "glb" to "model/gltf-binary",
)

fun getMimeTypeFromPath(path: String): String? {
    // No dot, or a trailing dot, yields null.
    val extension = path.substringAfterLast('.', "")
        .takeIf { it.isNotEmpty() && it != path }
        ?.lowercase(Locale.US)

    return extension?.let {
        MimeTypeLookup.customTypes[it]
            ?: MimeTypeLookup.mimeTypeMap.getMimeTypeFromExtension(it)
            ?: EXTRA_MIME_TYPES[it]
    }
}
