/*
 * Converts a value into the form picked by the type fixed at construction: a byte array becomes a
 * ByteBuffer, a file-style Uri becomes a File, and a ResultHolder yields its value. Resource ids
 * and android.resource Uris become id-based resource Uris, and any other type parses the value as
 * a String. A value of the wrong class fails with a cast exception.
 */
package media.uri

import request.ContextHolder
import uris.UriHelper
import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import net.ResultHolder

class UriConverter(val type: Int) {

    fun convert(value: Any?, holder: ContextHolder): Any? {
        when (type) {
            0 -> { // ByteBuffer
                return ByteBuffer.wrap(value as ByteArray)
            }
            1 -> { // File
                value as Uri
                if (UriHelper.isExcludedUri(value)) return null
                val scheme = value.scheme
                // A Uri with a non-file scheme gives null, so a scheme-less Uri reaches the first
                // branch below and becomes a File built from its whole string.
                if (scheme != null && scheme != "file") return null
                val path = value.path
                if (!(path ?: "").P('/') || value.pathSegments.firstOrNull() == null) return null
                return when {
                    value.scheme != "file" -> File(value.toString())
                    value.path != null -> File(value.path!!)
                    else -> null
                }
            }
            2 -> {
                return (value as ResultHolder).value
            }
            3 -> { // Resource ID
                val context = holder.context
                val resId = (value as Number).toInt()
                try {
                    if (context.resources.getResourceEntryName(resId) == null) return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }
            4 -> { // Resource URI
                value as Uri
                if (value.scheme != "android.resource") return null
                val authority = value.authority
                if (authority == null || authority.F() || value.pathSegments.size != 2) return null
                val packageName = value.authority ?: ""
                // This throws NameNotFoundException if the package is not installed.
                val packageResources = holder.context.packageManager.getResourcesForApplication(packageName)

                // Confirm the resource exists.
                val type = value.pathSegments[0]
                val name = value.pathSegments[1]
                val resId = packageResources.getIdentifier(name, type, packageName)
                check(resId != 0) { "Invalid android.resource URI: $value" }

                // Return a URI with the confirmed resource ID.
                return Uri.parse("android.resource://$packageName/$resId")
            }
        }

        // String
        return Uri.parse(value as String)
    }
}
