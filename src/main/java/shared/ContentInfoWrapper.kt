package shared

import android.view.ContentInfo

/** A platform [ContentInfo] behind the compat content type. */
class ContentInfoWrapper(@JvmField val info: ContentInfo) {
    override fun toString(): String = "ContentInfoCompat{$info}"
}
