package app.unit;

/**
 * A screen's density: how many pixels one density-independent pixel takes.
 */
public final class ScreenDensity {
    public final float density;

    public ScreenDensity(float density) {
        this.density = density;
    }

    public float toPixels(float dp) {
        return dp * density;
    }

    /** The pixels dp takes, rounded to the nearest whole pixel. */
    public int roundToPixels(float dp) {
        return Math.round(toPixels(dp));
    }
}
