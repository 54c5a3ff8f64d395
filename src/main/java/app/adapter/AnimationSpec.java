package app.adapter;

import adapter.Easing;

/**
 * A tween: it runs for {@code durationMillis} after {@code delayMillis}, eased by {@code easing}.
 */
public final class AnimationSpec {
    public final int durationMillis;
    public final int delayMillis;
    public final Easing easing;

    public AnimationSpec(int durationMillis, int delayMillis, Easing easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
    }
}
