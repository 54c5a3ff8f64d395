package mediacommon

import text.CueBatch

/** Told about changes in a player; each method does nothing unless overridden. */
interface PlayerListener {
    fun onMetadataChanged(metadata: MetadataInfo) {}

    fun onTracksChanged(tracks: TracksInfo) {}

    fun onCuesChanged(cues: CueBatch) {}

    fun onParametersChanged(params: PlaybackParams) {}
}
