package app.ui;

import androidx.compose.runtime.Composer;
import app.compose.ComposableBlock;
import app.layout.UiElement;
import app.layout.UiModifier;
import app.popup.DisplayFormat;
import app.state.SelectionState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * The date picker's composables. This build has no Material UI to draw with, so each one composes
 * only the content slots it is given.
 */
public final class PickerComponents {
    private PickerComponents() {
    }

    /**
     * The year pager of a date picker: the years of yearRange, the one of displayedMonthMillis
     * shown, onYearSelected told of a tap.
     */
    public static void renderPager(UiModifier modifier, long displayedMonthMillis, Function1 onYearSelected, PickerFormatter selectableDates, DisplayFormat calendarModel, IntRange yearRange, PickerColors colors, Composer composer, int changed) {
    }

    /**
     * The picker's body, calendar or text input by mode: the selection, the displayed month, and
     * the callbacks told of a picked date and a shown month.
     */
    public static void renderContent(SelectionState selection, Long displayedMonthMillis, Function1 onDateSelectionChange, Function1 onDisplayedMonthChange, DisplayFormat calendarModel, IntRange yearRange, PickerMode mode, PickerFormatter selectableDates, PickerColors colors, Composer composer, int changed) {
    }

    /** One cell of the picker (a day, month or year), clickable while enabled; content is its label. */
    public static void renderCard(Function0 onClick, boolean enabled, UiElement element, ComposableBlock content, Composer composer, int changed) {
        content.invoke(composer, 0);
    }
}
