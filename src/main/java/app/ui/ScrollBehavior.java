/*
 * Positions a popup relative to an anchor rectangle. calculatePosition shifts the low 32-bit half
 * of popupPosition by offset. It then tries horizontal and vertical alignment candidates in a
 * fixed order until one passes a bounds test. It reports the chosen rectangle to listener and
 * returns the packed position. The eight alignment objects are built once in the constructor,
 * using the density and PopupDefaults.verticalMargin, and are reused on every call.
 */
package app.ui;

import app.layout.Alignments;
import app.layout.EdgeAlignments;
import app.popup.AnchorAlignment;
import app.popup.HorizontalPosition;
import app.popup.VerticalAnchorAlignment;
import app.popup.VerticalPosition;
import app.popup.VerticalWindowAlignment;
import app.popup.WindowAlignment;
import units.Direction;
import app.unit.PixelRect;
import app.unit.ScreenDensity;
import app.util.Rects;
import app.window.PopupPositioner;

import java.util.List;

public final class ScrollBehavior implements PopupPositioner {

    public final int offset;
    public final androidx.compose.runtime.f0_2 scrollOffset;
    public final PositionCallback listener;

    public final AnchorAlignment startAnchor;
    public final AnchorAlignment endAnchor;
    public final WindowAlignment startBounds;
    public final WindowAlignment endBounds;
    public final VerticalAnchorAlignment startDecay;
    public final VerticalAnchorAlignment endDecay;
    public final VerticalWindowAlignment startRange;
    public final VerticalWindowAlignment endRange;

    public ScrollBehavior(ScreenDensity density, int offset, androidx.compose.runtime.f0_2 scrollOffset, PositionCallback listener) {
        // The vertical margin is rounded to whole pixels once, and both vertical window alignments
        // share it.
        int bottomMarginPx = density.roundToPixels(PopupDefaults.verticalMargin);
        this.offset = offset;
        this.scrollOffset = scrollOffset;
        this.listener = listener;

        // Horizontal candidates are tried in this order: startAnchor, then endAnchor, then
        // whichever of startBounds or endBounds the call picks.
        startAnchor = new AnchorAlignment(Alignments.start, Alignments.start, 0);
        endAnchor = new AnchorAlignment(Alignments.end, Alignments.end, 0);
        startBounds = new WindowAlignment(EdgeAlignments.leftEdge);
        endBounds = new WindowAlignment(EdgeAlignments.rightEdge);

        // Vertical candidates follow the same order: startDecay, then endDecay, then startRange or
        // endRange. Both range alignments carry the pixel margin.
        startDecay = new VerticalAnchorAlignment(Alignments.top, Alignments.bottom, 0);
        endDecay = new VerticalAnchorAlignment(Alignments.bottom, Alignments.top, 0);
        startRange = new VerticalWindowAlignment(Alignments.top, bottomMarginPx);
        endRange = new VerticalWindowAlignment(Alignments.bottom, bottomMarginPx);
    }

    @Override
    public final long calculatePosition(PixelRect anchor, long popupPosition, Direction popupSize, long windowSize) {
        // The value is read when present but is not used in the calculation below.
        if (this.scrollOffset != null) {
            this.scrollOffset.getValue();
        }
        // Packed values hold x in the high 32 bits and y in the low 32 bits; the offset shifts y.
        long newPopupPosition = (((long) ((int) (popupPosition & 0xFFFFFFFFL)) + offset) & 0xFFFFFFFFL) | (((long) (int) (popupPosition >> 32)) << 32);
        // Compares the anchor center's x with half of the shifted position's x half. For example,
        // center x 300 and x half 1000 gives 300 < 500, so startBounds is chosen, while center x
        // 700 selects endBounds.
        int anchorMidX = (int) (anchor.center() >> 32);
        int popupMidX = (int) (newPopupPosition >> 32);
        WindowAlignment horizontalBounds = anchorMidX < popupMidX / 2 ? startBounds : endBounds;
        List<HorizontalPosition> horizontalBoundsList = kotlin.collections.x_2.j(new HorizontalPosition[]{startAnchor, endAnchor, horizontalBounds});
        int x = 0;
        for (int i = 0, size = horizontalBoundsList.size(); i < size; i++) {
            HorizontalPosition horizontal = horizontalBoundsList.get(i);
            x = horizontal.position(anchor, newPopupPosition, (int) (windowSize >> 32), popupSize);
            // Stops at the first candidate whose x is at least 0 and whose x plus the high half of
            // windowSize is at most popupMidX, or when i equals x_2.i of the list. For example,
            // with width 200 and popupMidX 1000, x 850 gives 1050 and fails, while x 780 gives 980
            // and stops the loop.
            if (i == kotlin.collections.x_2.i(horizontalBoundsList) || (x >= 0 && x + ((int) (windowSize >> 32)) <= popupMidX)) {
                break;
            }
        }
        int anchorMidY = (int) (anchor.center() & 0xFFFFFFFFL);
        int popupMidY = (int) (newPopupPosition & 0xFFFFFFFFL);
        // Same choice on the low halves: an anchor center y below half of popupMidY picks
        // startRange, otherwise endRange.
        VerticalWindowAlignment verticalBounds = anchorMidY < popupMidY / 2 ? startRange : endRange;
        List<VerticalPosition> verticalBoundsList = kotlin.collections.x_2.j(new VerticalPosition[]{startDecay, endDecay, verticalBounds});
        int y = 0;
        for (int i2 = 0, size2 = verticalBoundsList.size(); i2 < size2; i2++) {
            VerticalPosition vertical = verticalBoundsList.get(i2);
            y = vertical.position(anchor, newPopupPosition, (int) (windowSize & 0xFFFFFFFFL));
            // Same stop test on the low halves, using y and the low half of windowSize.
            if (i2 == kotlin.collections.x_2.i(verticalBoundsList) || (y >= 0 && y + ((int) (windowSize & 0xFFFFFFFFL)) <= popupMidY)) {
                break;
            }
        }
        // x goes into the high 32 bits and y into the low 32. Masking y keeps a negative y from
        // sign-extending into the x half.
        long adjustedPopupPosition = (((long) x) << 32) | ((long) y & 0xFFFFFFFFL);
        // listener receives the anchor and a rectangle built from the chosen position and
        // windowSize before the position is returned.
        PixelRect layoutSize = Rects.fromOffsetAndSize(adjustedPopupPosition, windowSize);
        listener.invoke(anchor, layoutSize);
        return adjustedPopupPosition;
    }
}
