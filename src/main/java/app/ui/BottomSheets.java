package app.ui;

import androidx.compose.runtime.Composer;
import app.compose.ComposableBlock;
import app.graphics.OutlineShape;
import app.layout.UiModifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The modal bottom sheet composable. This build has no Material UI to draw with, so the sheet
 * composes only its drag handle and content, and only while sheetState is visible.
 */
public final class BottomSheets {
    private BottomSheets() {
    }

    public static void renderSheet(Function0 onDismissRequest, UiModifier modifier, BottomSheetState sheetState, float sheetMaxWidth, boolean sheetGesturesEnabled, OutlineShape shape, long containerColor, long contentColor, float tonalElevation, long scrimColor, ComposableBlock dragHandle, Function2 contentWindowInsets, SheetProperties properties, ComposableBlock content, Composer composer, int changed, int changed1, int defaults) {
        if (!sheetState.isVisible()) {
            return;
        }
        if (dragHandle != null) {
            dragHandle.invoke(composer, 0);
        }
        content.invoke(composer, 0);
    }
}
