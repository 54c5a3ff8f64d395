package media

import android.media.MediaMetadataRetriever

/** Points a [MediaMetadataRetriever] at a source. */
interface RetrieverSourceSetter {
    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?)
}
