/*
 * Replays PickerComponents.renderContent as a Function2. The constructor captures the selection
 * state, an optional Long, two Function1 callbacks, a DisplayFormat, an IntRange, a mode, a
 * formatter and colors. invoke forwards them in that order, followed by the Composer and flags OR
 * 1 converted by b_2.F, and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.popup.DisplayFormat;
import app.state.SelectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class ContentRenderer implements Function2 {
    public final SelectionState style;
    /**
     * Boxed Long, so it may be null. It is forwarded without unboxing.
     */
    public final Long maxLines;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final DisplayFormat textAlign;
    public final IntRange range;
    /**
     * Go by type, not by name: modifier holds the PickerMode, overflow the PickerFormatter and
     * softWrap the PickerColors. invoke passes them in that order after range.
     */
    public final PickerMode modifier;
    public final PickerFormatter overflow;
    public final PickerColors softWrap;
    public final int flags;

    public ContentRenderer(SelectionState style, Long maxLines, Function1 onClick, Function1 onLongClick, DisplayFormat textAlign, IntRange range, PickerMode modifier, PickerFormatter overflow, PickerColors softWrap, int flags) {
        this.style = style;
        this.maxLines = maxLines;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.textAlign = textAlign;
        this.range = range;
        this.modifier = modifier;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null or non-Integer obj2 throws here, and its value is otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = androidx.compose.runtime.b_2.F(this.flags | 1);
        SelectionState selectionState = this.style;
        PickerColors pickerColors = this.softWrap;
        PickerFormatter pickerFormatter = this.overflow;
        PickerComponents.renderContent(selectionState, this.maxLines, this.onClick, this.onLongClick, this.textAlign, this.range, this.modifier, pickerFormatter, pickerColors, composer, i);
        return Unit.INSTANCE;
    }
}
