package playback

import mediacommon.MetadataInfo

/** The player; [core] holds its current state. */
class PlayerImpl(@JvmField val core: Core) {
    /** The player's current state: the metadata of what plays. */
    class Core(@JvmField var metadata: MetadataInfo)
}
