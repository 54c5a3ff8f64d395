package measurement

import android.content.Context

/** Reads the Google app id from the "google_app_id" string resource. */
object GoogleAppIdFetcher {
    /**
     * The id in [resourcePackage]'s resources, or the app's own when null; null when there is no
     * such resource.
     */
    @JvmStatic
    fun fetch(context: Context, resourcePackage: String?): String? {
        val resources = context.resources
        val packageName = resourcePackage ?: context.packageName
        val id = resources.getIdentifier("google_app_id", "string", packageName)
        if (id == 0) return null
        return try {
            resources.getString(id)
        } catch (e: android.content.res.Resources.NotFoundException) {
            null
        }
    }
}
