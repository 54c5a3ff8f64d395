/*
 * Wraps a call to TimeComponents.renderFrame as a Function2 taking a Composer and an Integer,
 * replaying the captured shape, width and color block each time it is invoked, and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.compose.ComposableBlock;
import app.layout.UiModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BorderRenderer implements Function2 {
    public final UiModifier shape;
    public final float width;
    public final ComposableBlock color;

    /**
     * The changed argument is not stored. Instead, invoke passes the value that b_2.F derives from
     * the constant 433.
     */
    public BorderRenderer(UiModifier shape, float width, ComposableBlock color, int changed) {
        this.shape = shape;
        this.width = width;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only checked: the getClass call throws if obj2 is null, and the
        // cast throws if it is not an Integer. Its value is never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = androidx.compose.runtime.b_2.F(433);
        ComposableBlock block = this.color;
        TimeComponents.renderFrame(this.shape, this.width, block, composer, i);
        return Unit.INSTANCE;
    }
}
