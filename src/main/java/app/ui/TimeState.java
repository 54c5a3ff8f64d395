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
}
