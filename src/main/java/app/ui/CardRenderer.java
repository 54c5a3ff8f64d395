/*
 * Serves two render calls from one Function2 class, chosen by mode, which is fixed by the
 * constructor used. The Function0/UiElement constructor sets mode 0 and replays
 * PickerComponents.renderCard. The UiModifier/TimeState constructor sets mode 1 and replays
 * TimeComponents.renderSelector. Fields are typed Object so both argument sets fit, and invoke
 * casts them back according to mode.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.compose.ComposableBlock;
import app.layout.UiElement;
import app.layout.UiModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardRenderer implements Function2 {
    /**
     * Only 0 and 1 are ever set. invoke sends any nonzero value down the selector path.
     */
    public final int mode;
    public final Object onClick;
    public final boolean enabled;
    public final Object state;
    public final Object modifier;
    public final int changed;

    public CardRenderer(Function0 onClick, boolean enabled, UiElement state, ComposableBlock modifier, int changed) {
        this.mode = 0;
        this.onClick = onClick;
        this.enabled = enabled;
        this.state = state;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * In this mode the names do not describe the contents: onClick holds the UiModifier and
     * modifier holds the TimeColors.
     */
    public CardRenderer(UiModifier onClick, TimeState state, TimeColors timeColors, boolean enabled, int changed) {
        this.mode = 1;
        this.onClick = onClick;
        this.state = state;
        this.modifier = timeColors;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both branches pass changed OR 1 through b_2.F.
                int i = androidx.compose.runtime.b_2.F(this.changed | 1);
                ComposableBlock block = (ComposableBlock) this.modifier;
                PickerComponents.renderCard((Function0) this.onClick, this.enabled, (UiElement) this.state, block, composer, i);
                return Unit.INSTANCE;
            default:
                // In this branch obj2 is unboxed with intValue, which likewise throws on null, and
                // the result is discarded.
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = androidx.compose.runtime.b_2.F(this.changed | 1);
                TimeComponents.renderSelector((UiModifier) this.onClick, (TimeState) this.state, (TimeColors) this.modifier, this.enabled, composer2, i2);
                return Unit.INSTANCE;
        }
    }
}
