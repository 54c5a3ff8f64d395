/*
 * Function0 that builds a new TimeValue from the two stored ints with the flag true, so each
 * invoke returns a fresh instance.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class IntSizeFactory implements Function0 {
    public final int width1;
    public final int width2;

    public IntSizeFactory(int width1, int width2) {
        this.width1 = width1;
        this.width2 = width2;
    }

    @Override
    public final Object invoke() {
        return new TimeValue(this.width1, this.width2, true);
    }
}
