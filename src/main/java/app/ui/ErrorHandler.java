/*
 * Function1 that reacts to a Throwable argument by calling onFailure only when source.isVisible()
 * returns false. The throwable is cast but not otherwise used, so the outcome depends only on
 * visibility. Both modes behave the same.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ErrorHandler implements Function1 {
    public final int mode;
    public final BottomSheetState source;
    public final Function0 onFailure;

    public ErrorHandler(BottomSheetState source, Function0 onFailure, int mode) {
        this.mode = mode;
        this.source = source;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Throwable throwable = (Throwable) obj;
        switch (i) {
            case 0:
                // For example, if the sheet is not visible, each invoke runs onFailure once. If it
                // is visible, nothing happens.
                if (!this.source.isVisible()) {
                    this.onFailure.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.source.isVisible()) {
                    this.onFailure.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
