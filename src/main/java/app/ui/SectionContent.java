/*
 * Replays one of three composable calls from a single Function2 class, chosen by kind, which is
 * fixed by the constructor used. Kind 0 rebuilds Buttons.renderButton, kind 1 calls
 * FinAnswerRowKt.c and kind 2 calls AttributeCollectorCardKt.c. The constructors store differently
 * typed arguments in the shared Object and Function fields, and invoke casts each field back to
 * the type its kind expects, so a field's name says little about what it holds. padding and index
 * are forwarded as the trailing int arguments in every kind.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.functions.TriFunction;
import app.graphics.OutlineShape;
import kotlin.Function;
import app.layout.UiModifier;
import layout.PaddingSpec;

import io.intercom.android.sdk.m5.conversation.states.GroupingPosition;
import io.intercom.android.sdk.m5.conversation.ui.components.row.FinAnswerRowKt;
import io.intercom.android.sdk.models.Part;
import io.intercom.android.sdk.views.compose.AttributeCollectorCardKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {

    /**
     * Only 0, 1 and 2 are set. invoke sends any value other than 0 and 1 to the kind 2 branch.
     */
    public final int kind;
    public final Object content;
    public final UiModifier state;
    public final boolean selected;
    public final Object part;
    public final Object position;
    public final Object text;
    /**
     * Typed as kotlin.Function so it can hold a TriFunction for kind 0 and a Function1 for kinds 1
     * and 2.
     */
    public final Function onAction;
    public final int padding;
    public final int index;

    /**
     * Kind 0: content is the click Function0, part the OutlineShape, position the ButtonColors,
     * text the PaddingSpec and onAction the TriFunction.
     */
    public SectionContent(Function0 content, UiModifier state, boolean selected, OutlineShape part, ButtonColors position, PaddingSpec text, TriFunction onAction, int padding, int index) {
        kind = 0;

        this.content = content;
        this.state = state;
        this.selected = selected;
        this.part = part;
        this.position = position;
        this.text = text;
        this.onAction = onAction;
        this.padding = padding;
        this.index = index;
    }



    /**
     * Kind 1: part holds the Part, position the GroupingPosition, text a message id string and
     * content a Function0.
     */
    public SectionContent(Part part, GroupingPosition position, UiModifier state, String text, Function1 onAction, boolean selected, Function0 content, int padding, int index) {
        kind = 1;
        this.part = part;
        this.position = position;
        this.state = state;
        this.text = text;
        this.onAction = onAction;
        this.selected = selected;
        this.content = content;
        this.padding = padding;
        this.index = index;
    }

    /**
     * Kind 2: content, part and position hold three Lists, which invoke reads as answers,
     * supported answers and questions. text holds a message id, and selected holds the initial
     * visibility.
     */
    public SectionContent(UiModifier state, List content, List part, List position, String text, boolean selected, Function1 onAction, int padding, int index) {
        kind = 2;
        this.state = state;
        this.content = content;
        this.part = part;
        this.position = position;
        this.text = text;
        this.selected = selected;
        this.onAction = onAction;
        this.padding = padding;
        this.index = index;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Only kind 0 ORs padding with 1 and converts it through b_2.F. index is passed to
                // renderButton as it is, and this kind returns Unit.
                int i = androidx.compose.runtime.b_2.F(this.padding | 1);
                TriFunction question = (TriFunction) this.onAction;
                int i3 = this.index;
                Buttons.renderButton((Function0) this.content, this.state, this.selected, (OutlineShape) this.part, (ButtonColors) this.position, (PaddingSpec) this.text, question, composer, i, i3);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                // Casting Object to int unboxes, so a null or non-Integer obj2 throws. Kinds 1 and
                // 2 pass this raw value after the composer and return the helper's own result.
                int i2 = (int) obj2;
                Part part = (Part) this.part;
                GroupingPosition position = (GroupingPosition) this.position;
                UiModifier state = this.state;
                String messageId = (String) this.text;
                Function1 onAction = (Function1) this.onAction;
                Function0 size = (Function0) this.content;
                int i5 = this.padding;
                int i6 = this.index;
                return FinAnswerRowKt.c(part, position, state, messageId, onAction, this.selected, size, i5, i6, composer2, i2);
            default:
                Composer composer3 = (Composer) obj;
                int i7 = (int) obj2;
                UiModifier state2 = this.state;
                List answers = (List) this.content;
                List supportedAnswers = (List) this.part;
                List questions = (List) this.position;
                String messageId2 = (String) this.text;
                boolean initialVisibility = this.selected;
                Function1 onAppliedConditionsChanged = (Function1) this.onAction;
                int i9 = this.padding;
                int i10 = this.index;
                // padding and index reach the helper unconverted, and the composer and raw changed
                // value come last.
                return AttributeCollectorCardKt.c(state2, answers, supportedAnswers, questions, messageId2, initialVisibility, onAppliedConditionsChanged, i9, i10, composer3, i7);
        }
    }
}
