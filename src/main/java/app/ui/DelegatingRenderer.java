/*
 * Shares one Function2 class across eight render calls, selected by kind. Kind 0 replays
 * Buttons.renderSlot with target as a Function0. Kinds 1 to 6 and the default branch hand target,
 * flags, the composer and the unboxed changed value to static helpers on library composable
 * classes, and return whatever those return. target is held as Object and cast per kind, so the
 * kind given to the constructor must match the type of target, or invoke throws
 * ClassCastException.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import io.intercom.android.sdk.helpcenter.articles.ArticleViewState;
import io.intercom.android.sdk.m5.components.ErrorState;
import io.intercom.android.sdk.m5.components.IntercomPrimaryButton;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterLoadingScreen;
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponent;
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponentKt;
import io.intercom.android.sdk.m5.home.data.HomeCards;
import io.intercom.android.sdk.m5.home.ui.components.ExternalLinkCardKt;
import io.intercom.android.sdk.m5.inbox.ui.InboxScreenKt;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.files.FileActionSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingRenderer implements Function2 {

    /**
     * Values 0 to 6 each select one call. Every other value falls to the default FileUploadStatus
     * branch.
     */
    public final int kind;
    public final Object target;
    public final int flags;

    /**
     * kind comes last in the parameter list, while it is the first field assigned.
     */
    public DelegatingRenderer(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0:
                // Only kind 0 ORs flags with 1 and converts it through b_2.F, and it returns Unit.
                // The other kinds pass flags and the raw changed value unconverted.
                changed.getClass();
                int i = androidx.compose.runtime.b_2.F(this.flags | 1);
                Buttons.renderSlot((Function0) this.target, composer, i);
                return Unit.INSTANCE;
            case 1:
                // intValue throws NullPointerException if the second argument is null.
                return IntercomPrimaryButton.g((IntercomPrimaryButton) this.target, this.flags, composer, changed.intValue());
            case 2:
                return HelpCenterLoadingScreen.f((HelpCenterLoadingScreen) this.target, this.flags, composer, changed.intValue());
            case 3:
                return TeamPresenceComponent.f((TeamPresenceComponent) this.target, this.flags, composer, changed.intValue());
            case 4:
                return TeamPresenceComponentKt.d((ArticleViewState.TeamPresenceState) this.target, this.flags, composer, changed.intValue());
            case 5:
                return ExternalLinkCardKt.b((HomeCards.HomeExternalLinkData) this.target, this.flags, composer, changed.intValue());
            case 6:
                return InboxScreenKt.d((ErrorState) this.target, this.flags, composer, changed.intValue());
            default:
                return FileActionSheetKt.e((Answer.MediaAnswer.FileUploadStatus) this.target, this.flags, composer, changed.intValue());
        }
    }
}
