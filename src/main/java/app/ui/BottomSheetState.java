package app.ui;

/**
 * Whether a bottom sheet is showing.
 */
public final class BottomSheetState {
    public volatile boolean visible;

    public BottomSheetState(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
