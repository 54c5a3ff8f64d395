package app.ui;

/**
 * Two widths and whether they are fixed; {@link IntSizeFactory} makes a fixed one.
 */
public final class TimeValue {
    public final int width1;
    public final int width2;
    public final boolean fixed;

    public TimeValue(int width1, int width2, boolean fixed) {
        this.width1 = width1;
        this.width2 = width2;
        this.fixed = fixed;
    }
}
