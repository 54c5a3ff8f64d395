package app.ui;

import androidx.compose.runtime.Composer;
import app.compose.ComposableBlock;
import app.layout.UiModifier;

/**
 * Reads the parts of a {@link TimeState}, and the time picker's composables.
 */
public final class TimeComponents {
    private TimeComponents() {
    }

    /**
     * The time picker's frame, of the given border width around content. This build has no Material
     * UI to draw with, so only content is composed.
     */
    public static void renderFrame(UiModifier modifier, float borderWidth, ComposableBlock content, Composer composer, int changed) {
        content.invoke(composer, 0);
    }

    /**
     * The hour and minute selector of state, in colors, clickable while enabled. This build has no
     * Material UI to draw with, so it composes nothing.
     */
    public static void renderSelector(UiModifier modifier, TimeState state, TimeColors colors, boolean enabled, Composer composer, int changed) {
    }

    /** Hours 12 to 23 are PM. */
    public static boolean isPm(TimeState state) {
        return state.hour.getIntValue() >= 12;
    }
}
