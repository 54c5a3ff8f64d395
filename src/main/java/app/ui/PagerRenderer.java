/*
 * Replays PickerComponents.renderPager as a Function2. It passes the captured modifier, the long
 * scrollOffset, the page callback, formatter, display format, range and colors, followed by the
 * Composer from invoke and the value b_2.F derives from 7, and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.layout.UiModifier;
import app.popup.DisplayFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class PagerRenderer implements Function2 {
    public final UiModifier state;
    public final long scrollOffset;
    public final Function1 onPage;
    /**
     * Field names do not match the types: contentPadding holds a PickerFormatter, flingBehavior a
     * DisplayFormat and pageSpacing a PickerColors.
     */
    public final PickerFormatter contentPadding;
    public final DisplayFormat flingBehavior;
    public final IntRange range;
    public final PickerColors pageSpacing;

    /**
     * changed is accepted but not kept. invoke uses the constant 7 whatever value is passed here.
     */
    public PagerRenderer(UiModifier state, long scrollOffset, Function1 onPage, PickerFormatter contentPadding, DisplayFormat flingBehavior, IntRange range, PickerColors pageSpacing, int changed) {
        this.state = state;
        this.scrollOffset = scrollOffset;
        this.onPage = onPage;
        this.contentPadding = contentPadding;
        this.flingBehavior = flingBehavior;
        this.range = range;
        this.pageSpacing = pageSpacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null or non-Integer obj2 throws, and its value is otherwise unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = androidx.compose.runtime.b_2.F(7);
        IntRange intRange = this.range;
        PickerColors pickerColors = this.pageSpacing;
        PickerComponents.renderPager(this.state, this.scrollOffset, this.onPage, this.contentPadding, this.flingBehavior, intRange, pickerColors, composer, i);
        return Unit.INSTANCE;
    }
}
