package mediacommon

/** The track groups available to the player. */
class TracksInfo(@JvmField val groups: List<TrackGroupData>)
