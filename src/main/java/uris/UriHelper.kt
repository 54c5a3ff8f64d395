package uris

import android.net.Uri

/** Uri checks of the image loader. */
object UriHelper {
    /** A file Uri into the app's assets (file:///android_asset/...), which file lookups leave alone. */
    fun isExcludedUri(uri: Uri): Boolean = uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
