package app.adapter

import androidx.compose.runtime.X0_2
import snapshot.SnapshotState

/** The nodes taking part in a text selection ([items]), and whether any is registered ([active], a Boolean). */
class TextSelectionHolder {
    val items = ArrayList<NodeHolder>()

    val active: X0_2 = SnapshotState(false)
}
