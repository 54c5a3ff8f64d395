package androidx.core.view

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

/**
 * Content builder for platforms before API 31 (ContentInfoCompat.BuilderCompatImpl, obfuscated
 * names): [e] is the clip and [i] the source. The content it builds is this builder.
 */
class d_2 : c_2 {
    @JvmField var e: ClipData? = null
    @JvmField var i: Int = 0
    @JvmField var flags: Int = 0
    @JvmField var linkUri: Uri? = null
    @JvmField var extras: Bundle? = null

    override fun b(bundle: Bundle?) {
        extras = bundle
    }

    override fun build(): f_2 = f_2(this)

    override fun e(uri: Uri?) {
        linkUri = uri
    }

    override fun g(flags: Int) {
        this.flags = flags
    }

    override fun toString(): String =
        "ContentInfoCompat{clip=${e?.description}, source=$i, flags=$flags, hasLinkUri=${linkUri != null}, hasExtras=${extras != null}}"
}
