package adapters

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import androidx.core.view.c_2
import androidx.core.view.f_2
import content.ContentInfoCalls
import shared.ContentInfoWrapper

/**
 * Holds [ref] for the caller of kind [kind]. Made from a clip, it is the API 31 content builder:
 * [ref] is the platform ContentInfo.Builder.
 */
class SharedAdapter(@JvmField val kind: Int, @JvmField val ref: Any?) : c_2 {

    constructor(clip: ClipData, source: Int) : this(0, ContentInfoCalls.newBuilder(clip, source))

    override fun b(bundle: Bundle?) {
        ContentInfoCalls.setExtras(ref as ContentInfo.Builder, bundle)
    }

    override fun build(): f_2 = f_2(ContentInfoWrapper((ref as ContentInfo.Builder).build()))

    override fun e(uri: Uri?) {
        ContentInfoCalls.setLinkUri(ref as ContentInfo.Builder, uri)
    }

    override fun g(flags: Int) {
        ContentInfoCalls.setFlags(ref as ContentInfo.Builder, flags)
    }
}
