/*
 * Converts the stored value to pixels with the captured ScreenDensity each time invoke runs,
 * returning the boxed result. Both kind branches make the same toPixels call, so kind does not
 * change the result.
 */
package app.ui;

import app.unit.ScreenDensity;

import kotlin.jvm.functions.Function0;

public final class DpProvider implements Function0 {
    public final int kind;
    public final ScreenDensity density;
    public final float value;

    public DpProvider(ScreenDensity density, float value, int kind) {
        this.kind = kind;
        this.density = density;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ScreenDensity density = this.density;
                return density.toPixels(this.value);
            default:
                ScreenDensity density2 = this.density;
                return density2.toPixels(this.value);
        }
    }
}
