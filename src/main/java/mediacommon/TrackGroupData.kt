package mediacommon

import androidx.media3.common.b_2

/** A group of tracks that carry the same content in different formats; [length] is their count. */
class TrackGroupData(vararg formats: b_2) {
    @JvmField val formats: Array<out b_2> = formats

    @JvmField val length: Int = formats.size
}
