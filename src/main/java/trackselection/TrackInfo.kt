package trackselection

import mediacommon.TrackGroupData

/** Track [index] of [group], for renderer [rendererIndex], with its format [support]. */
class TrackInfo(
    @JvmField val rendererIndex: Int,
    @JvmField val group: TrackGroupData,
    @JvmField val index: Int,
    @JvmField val parameters: SelectionParameters,
    @JvmField val support: Int,
)
