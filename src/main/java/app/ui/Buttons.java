package app.ui;

import androidx.compose.runtime.Composer;
import app.functions.TriFunction;
import app.graphics.OutlineShape;
import app.layout.UiModifier;
import layout.PaddingSpec;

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

    /**
     * A filled button that runs onClick when tapped. It composes only its content, which is given
     * no row scope since this build has no row layout.
     */
    public static void renderButton(Function0 onClick, UiModifier modifier, boolean enabled, OutlineShape shape, ButtonColors colors, PaddingSpec contentPadding, TriFunction content, Composer composer, int changed, int defaults) {
        content.invoke(null, composer, 0);
    }
}
