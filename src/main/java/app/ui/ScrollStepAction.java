/*
 * Moves a TimeState's hour across the 12-hour boundary. direction 0 subtracts 12 when
 * TimeComponents.isPm is true, and any other direction adds 12 when it is false. For example, hour
 * 15 with direction 0 becomes 3, provided isPm reports true for 15. The check runs before every
 * change, so whether a repeated invoke changes the hour again depends on isPm for the new value.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollStepAction implements Function0 {
    public final int direction;
    public final TimeState scrollState;

    public ScrollStepAction(TimeState timeState, int direction) {
        this.direction = direction;
        this.scrollState = timeState;
    }

    @Override
    public final Object invoke() {
        switch (direction) {
            case 0:
                TimeState scrollerState = this.scrollState;
                if (TimeComponents.isPm(scrollerState)) {
                    scrollerState.setHour(scrollerState.hour.getIntValue() - 12);
                }
                return Unit.INSTANCE;
            default:
                TimeState scrollerState2 = this.scrollState;
                if (!TimeComponents.isPm(scrollerState2)) {
                    scrollerState2.setHour(scrollerState2.hour.getIntValue() + 12);
                }
                return Unit.INSTANCE;
        }
    }
}
