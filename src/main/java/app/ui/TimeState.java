package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

/**
 * A time picker's state: the hour of the day (0 to 23), observable by composition.
 */
public final class TimeState {
    public final MutableIntState hour = SnapshotIntStateKt.mutableIntStateOf(0);

    public void setHour(int hour) {
        this.hour.setIntValue(hour);
    }

    /**
     * Selects the hour shown at the tapped point (x, y) of a clock dial centred at center (packed,
     * x in the high 32 bits). 12 is straight up and the hours run clockwise; a tap nearer the centre
     * than innerRadius is on the inner ring, the hours 12 to 23, and any other on the outer ring, 0 to
     * 11.
     */
    public void onTap(int x, int y, float innerRadius, long center) {
        int dx = x - (int) (center >> 32);
        int dy = y - (int) center;
        double angle = Math.atan2(dy, dx) + Math.PI / 2;
        int hourOnDial = (int) Math.round(angle / (Math.PI / 6));
        hourOnDial = ((hourOnDial % 12) + 12) % 12;
        boolean inner = Math.hypot(dx, dy) < innerRadius;
        setHour(inner ? hourOnDial + 12 : hourOnDial);
    }
}
