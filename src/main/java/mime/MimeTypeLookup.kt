package mime

import android.webkit.MimeTypeMap

/** Where [getMimeTypeFromPath] looks types up: the app's own extensions first, then the platform's map. */
object MimeTypeLookup {
    val customTypes: MutableMap<String, String> = mutableMapOf()

    val mimeTypeMap: MimeTypeMap
        get() = MimeTypeMap.getSingleton()
}
