package app.ui

import app.unit.PixelRect
import app.unit.ScreenDensity
import org.junit.Assert.assertEquals
import org.junit.Test
import snapshot.SnapshotState
import units.Direction

/** Where ScrollBehavior puts a popup in a 1000 x 2000 window at density 2 (so 96 px margins). */
class ScrollBehaviorTest {
    private val placed = ArrayList<List<Int>>()
    private val behavior = ScrollBehavior(ScreenDensity(2f), 0, SnapshotState(0)) { _, popup ->
        placed.add(listOf(popup.left, popup.top, popup.right, popup.bottom))
    }

    private fun pack(x: Int, y: Int) = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)

    private fun place(anchor: PixelRect, width: Int, height: Int): Pair<Int, Int> {
        val position = behavior.calculatePosition(anchor, pack(1000, 2000), Direction.Ltr, pack(width, height))
        return (position shr 32).toInt() to position.toInt()
    }

    @Test
    fun anchorPositionsComeFirst() {
        // Room to the right and below: the popup's start on the anchor's start, its top on the anchor's bottom.
        assertEquals(100 to 260, place(PixelRect(100, 200, 300, 260), 300, 400))
        // Near the bottom-right corner: end on the anchor's end, bottom on the anchor's top.
        assertEquals(650 to 1400, place(PixelRect(800, 1800, 950, 1860), 300, 400))
        // An anchor partly off the left edge: its start would put the popup off screen, so its end is used.
        assertEquals(50 to 260, place(PixelRect(-150, 200, 150, 260), 100, 400))
        assertEquals(listOf(listOf(100, 260, 400, 660), listOf(650, 1400, 950, 1800), listOf(50, 260, 150, 660)), placed)
    }

    @Test
    fun aPopupThatFitsNoAnchorPositionGoesToTheNearerWindowEdge() {
        // Anchor in the right half: right window edge; anchor centre at y 1000, not above the middle: bottom margin.
        assertEquals(50 to 704, place(PixelRect(600, 900, 700, 1100), 950, 1200))
        // Anchor in the left and top halves: left edge and top margin.
        assertEquals(0 to 96, place(PixelRect(100, 300, 200, 400), 950, 1700))
        // Taller than the room between the margins: centred.
        assertEquals(0 to 50, place(PixelRect(100, 300, 200, 400), 950, 1900))
    }
}
