package trackselection

import immutable.FrozenList
import mediacommon.TrackGroupData

/** Makes the candidate tracks of a group for one renderer. */
interface TrackInfoFactory {
    fun create(rendererIndex: Int, group: TrackGroupData, formatSupport: IntArray): FrozenList
}
