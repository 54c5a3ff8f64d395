package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/**
 * The button composables. This build has no Material UI to draw with, so a button composes
 * nothing of its own.
 */
public final class Buttons {
    private Buttons() {
    }

    /** An icon button that runs onClick when tapped. */
    public static void renderSlot(Function0 onClick, Composer composer, int changed) {
    }
}
