package inputcontent

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

/** Content a keyboard commits (InputContentInfoCompat's API 25 form). */
class ContentInfoImpl(@JvmField val info: InputContentInfo) {
    val description: ClipDescription
        get() = info.description

    fun contentUri(): Uri = info.contentUri

    fun linkUri(): Uri? = info.linkUri

    /** Asks for temporary read access to the content. */
    fun requestPermission() {
        info.requestPermission()
    }

    /** The platform object. */
    fun unwrap(): Any? = info
}
