/*
 * Captures every argument of BottomSheets.renderSheet so the call can be replayed later as a
 * Function2 of a Composer and an Integer. invoke casts the composer, converts the stored changed
 * and changedTwo values through b_2.F, and forwards every captured field together with flagsMask
 * in renderSheet's parameter order. It returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.compose.ComposableBlock;
import app.graphics.OutlineShape;
import app.layout.UiModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRenderer implements Function2 {
    public final Function0 onClick;
    public final UiModifier shape;
    public final BottomSheetState colors;
    public final float elevation;
    public final boolean enabled;
    public final OutlineShape border;
    public final long contentColor;
    public final long disabledColor;
    public final float alpha;
    public final long tint;
    public final ComposableBlock contentPadding;
    public final Function2 content;
    public final SheetProperties interaction;
    public final ComposableBlock textStyle;
    public final int changed;
    public final int changedTwo;
    public final int flagsMask;

    /**
     * Only the argument order matters. invoke forwards the fields in this same order, so
     * reordering parameters here or in renderSheet must be done in both places. Field names follow
     * no fixed meaning, for example colors holds a BottomSheetState.
     */
    public ButtonRenderer(Function0 onClick, UiModifier shape, BottomSheetState colors, float elevation, boolean enabled, OutlineShape border, long contentColor, long disabledColor, float alpha, long tint, ComposableBlock contentPadding, Function2 content, SheetProperties interaction, ComposableBlock textStyle, int changed, int changedTwo, int flagsMask) {
        this.onClick = onClick;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.enabled = enabled;
        this.border = border;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.alpha = alpha;
        this.tint = tint;
        this.contentPadding = contentPadding;
        this.content = content;
        this.interaction = interaction;
        this.textStyle = textStyle;
        this.changed = changed;
        this.changedTwo = changedTwo;
        this.flagsMask = flagsMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is only type-checked: a null or non-Integer second argument throws, and its value
        // is discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changed is OR-ed with 1 before b_2.F, while changedTwo goes to b_2.F as it is. flagsMask
        // is forwarded with no conversion.
        int i = androidx.compose.runtime.b_2.F(this.changed | 1);
        int i2 = androidx.compose.runtime.b_2.F(this.changedTwo);
        ComposableBlock block = this.textStyle;
        int i3 = this.flagsMask;
        BottomSheets.renderSheet(this.onClick, this.shape, this.colors, this.elevation, this.enabled, this.border, this.contentColor, this.disabledColor, this.alpha, this.tint, this.contentPadding, this.content, this.interaction, block, composer, i, i2, i3);
        return Unit.INSTANCE;
    }
}
