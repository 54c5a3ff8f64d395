package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import media.ImageAndVideoFilter
import media.ImageOnlyFilter
import media.MediaFilter
import media.VideoOnlyFilter
import navigation.Argument

/**
 * Photo picker and navigation argument utilities.
 */
object IllustrationProvider {

    /**
     * Resolves the system photo picker activity, if any.
     */
    @JvmStatic
    fun resolvePhotoPicker(context: Context): ResolveInfo? {
        // MATCH_SYSTEM_ONLY ignores non-system handlers. The result is null when no system picker
        // exists.
        val PhotoPickerViewModel = Intent("androidx.activity.result.contract.action.PICK_IMAGES")
        return context.packageManager.resolveActivity(
            PhotoPickerViewModel,
            PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY
        )
    }

    /**
     * Returns the MIME type for the media filter, or null when both images and videos are allowed.
     */
    @JvmStatic
    fun getMimeType(input: MediaFilter): String? {
        // Any other MediaFilter subtype throws.
        return when (input) {
            is ImageOnlyFilter -> "image/*"
            is VideoOnlyFilter -> "video/*"
            is ImageAndVideoFilter -> null
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Gets missing required arguments from a NavArgument map.
     */
    @JvmStatic
    fun getMissingArguments(map: Map<String, Argument?>, isArgumentMissing: (String) -> Boolean): ArrayList<String> {
        val filtered = LinkedHashMap<String, Argument?>()
        for (entry in map) {
            val value = entry.value
            val isNullable: Boolean? = value?.isNullable
            // Only non-nullable arguments without a default are kept. A null map value throws
            // here.
            if (!isNullable!! && !value!!.isDefaultValuePresent) {
                filtered[entry.key] = entry.value
            }
        }
        val missing = ArrayList<String>()
        // The callback is queried only for required arguments, in the map's iteration order.
        for (key in filtered.keys) {
            if (isArgumentMissing(key)) {
                missing.add(key)
            }
        }
        return missing
    }
}
